package actionbar;

import actionmode.ActionModeHandle;

/**
 * Stands in for appcompat's AppCompatCallback (action-mode end only).
 */
public interface CompatCallback {
    void onSupportActionModeFinished(ActionModeHandle mode);
}

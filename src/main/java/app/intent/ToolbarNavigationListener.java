package app.intent;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (back) click: closes the screen. Kind 0 is the common toolbar of
 * IntentHelper.setupToolbar, kind 1 the language screen's toolbar.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ToolbarNavigationListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import menu.MenuModel;

/**
 * Stands in for appcompat's ActionMode.Callback.
 */
public interface ModeCallback {
    /**
     * Takes a MenuModel here, where appcompat's callback takes an android.view.Menu, as
     * onPrepareActionMode still does.
     */
    boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu);

    boolean onPrepareActionMode(ActionModeHandle mode, Menu menu);

    boolean onActionItemClicked(ActionModeHandle mode, MenuItem item);

    void onDestroyActionMode(ActionModeHandle mode);
}

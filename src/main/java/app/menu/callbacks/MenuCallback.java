package app.menu.callbacks;

import android.view.MenuItem;

import e.c_2;

/**
 * Callback for menu events.
 */
public interface MenuCallback {
    void onModeChanged(c_2 utils);

    /**
     * Receives the chosen MenuItem together with the same menu type passed to onModeChanged.
     */
    boolean onItemSelected(c_2 utils, MenuItem item);
}

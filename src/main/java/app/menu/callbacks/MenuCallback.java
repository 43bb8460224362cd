package app.menu.callbacks;

import android.view.MenuItem;

/**
 * Callback for menu events.
 */
public interface MenuCallback {
    void onModeChanged(RangeUtils utils);

    /**
     * Receives the chosen MenuItem together with the same RangeUtils type passed to onModeChanged.
     */
    boolean onItemSelected(RangeUtils utils, MenuItem item);
}

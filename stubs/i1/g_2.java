package i1;

import android.view.MenuItem;

import e.c_2;

/**
 * Stands in for core's MenuProvider.
 */
public interface g_2 {
    void i(c_2 menu);

    boolean onMenuItemSelected(MenuItem item);
}

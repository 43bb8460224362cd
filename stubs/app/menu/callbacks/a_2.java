package app.menu.callbacks;

import android.view.MenuItem;
import e.c_2;

/**
 * Stands in for appcompat's MenuBuilder.Callback.
 */
public interface a_2 {
    void b(c_2 menu);

    boolean z(c_2 menu, MenuItem item);
}

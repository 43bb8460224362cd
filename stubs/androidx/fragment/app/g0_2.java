package androidx.fragment.app;

import android.view.MenuItem;

import e.c_2;
import i1.g_2;

/**
 * Stands in for FragmentManager's menu provider, which hands the menu on to its fragments.
 */
public class g0_2 implements g_2 {
    public g_2 hn01jk;

    @Override
    public void i(c_2 menu) {
        if (hn01jk != null) {
            hn01jk.i(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return hn01jk != null && hn01jk.onMenuItemSelected(item);
    }
}

package appcompat;

import android.view.MenuItem;

import androidx.appcompat.widget.e_2;
import androidx.appcompat.widget.i3_2;
import app.menu.callbacks.a_2;
import i1.g_2;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for appcompat Toolbar's private menu state (menu view, menu host, menu callback and
 * item click listener), which the real Toolbar does not expose.
 */
public abstract class Toolbar {
    public MenuView c;
    public MenuHost I;
    public a_2 Q;
    public i3_2 K;

    public static class MenuView {
        public e_2 v;
    }

    public static class MenuHost {
        public final CopyOnWriteArrayList hn02jk = new CopyOnWriteArrayList();

        // Asks each menu provider in turn; true once one handles the item.
        public boolean onMenuItemSelected(MenuItem item) {
            for (Object provider : hn02jk) {
                if (((g_2) provider).onMenuItemSelected(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}

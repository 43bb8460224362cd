package e;

import android.view.Menu;

/**
 * Stands in for appcompat's MenuBuilder (the parts the menu callbacks use).
 */
public abstract class c_2 implements Menu {
    // The root menu of this menu (itself unless it is a sub-menu).
    public abstract c_2 a();

    // Closes the menu and its open sub-menus.
    public abstract void hn03jk(boolean closeAllMenus);
}

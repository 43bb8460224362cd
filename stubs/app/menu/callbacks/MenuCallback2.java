package app.menu.callbacks;

import menu.MenuModel;

/**
 * Stands in for appcompat's MenuPresenter.Callback (decompiled library internal merged into
 * ScanBitmapBinder): told when a menu opens or closes.
 */
public interface MenuCallback2 {
    boolean onMenuOpenRequested(MenuModel menu);

    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);
}

package androidx.appcompat.widget;

import app.menu.callbacks.n_2;
import e.c_2;

/**
 * Stands in for appcompat's ActionMenuPresenter: its menu, open sub-menu id and callback.
 */
public abstract class e_2 {
    public c_2 e;
    public int A;
    public n_2 g;

    // Whether the overflow menu is showing.
    public abstract boolean c();
}

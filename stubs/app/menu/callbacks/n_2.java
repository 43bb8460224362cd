package app.menu.callbacks;

import e.c_2;

/**
 * Stands in for appcompat's MenuPresenter.Callback.
 */
public interface n_2 {
    boolean h(c_2 menu);

    void hn01jk(c_2 menu, boolean allMenusAreClosing);
}

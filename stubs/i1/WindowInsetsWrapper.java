package i1;

import android.view.WindowInsets;

/**
 * Stands in for core's WindowInsetsCompat.
 */
public class WindowInsetsWrapper {
    public final WindowInsets impl;

    public WindowInsetsWrapper(WindowInsets impl) {
        this.impl = impl;
    }
}

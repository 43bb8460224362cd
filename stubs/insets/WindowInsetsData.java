package insets;

import android.view.WindowInsets;

/**
 * Stands in for core's WindowInsetsCompat.
 */
public class WindowInsetsData {
    public final WindowInsets impl;

    public WindowInsetsData(WindowInsets impl) {
        this.impl = impl;
    }
}

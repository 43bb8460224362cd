package viewsupport;

import android.view.WindowInsets;

/**
 * Stands in for core's WindowInsetsCompat over platform insets.
 */
public class InsetsWrapper {
    public final WindowInsets impl;

    public InsetsWrapper(WindowInsets impl) {
        this.impl = impl;
    }

    public int getLeft() {
        return impl.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return impl.getSystemWindowInsetTop();
    }

    public int getRight() {
        return impl.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return impl.getSystemWindowInsetBottom();
    }

    public InsetsWrapper replaceInsets(int left, int top, int right, int bottom) {
        return new InsetsWrapper(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}

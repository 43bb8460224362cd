package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stands in for core's ViewCompat: animation, inset application and dispatch.
 */
public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();

    /**
     * Returns a new handle each call; core caches one per view.
     */
    public static AnimatorHandle animate(View view) {
        return new AnimatorHandle(view);
    }

    public static InsetsWrapper applyInsets(View view, InsetsWrapper insets) {
        return new InsetsWrapper(view.onApplyWindowInsets(insets.impl));
    }

    public static InsetsWrapper dispatchInsets(View view, InsetsWrapper insets) {
        return new InsetsWrapper(view.dispatchApplyWindowInsets(insets.impl));
    }
}

/*
 * Passes layout-direction reads and writes to the Drawable. The setter returns the platform's flag
 * saying whether the change altered the drawable's appearance.
 */
package app.drawable.compat;

import android.graphics.drawable.Drawable;

public abstract class DrawableLayoutHelper {

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }

    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}

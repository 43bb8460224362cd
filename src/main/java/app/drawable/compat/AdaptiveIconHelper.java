/*
 * Static pass-throughs build adaptive icons: one as a Drawable from background and foreground
 * layers, one as an Icon from a bitmap.
 */
package app.drawable.compat;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

public abstract class AdaptiveIconHelper {

    public static Drawable createAdaptiveIconDrawable(Drawable backgroundDrawable,
            Drawable foregroundDrawable) {
        return new AdaptiveIconDrawable(backgroundDrawable, foregroundDrawable);
    }

    public static Icon createAdaptiveBitmapIcon(Bitmap bits) {
        return Icon.createWithAdaptiveBitmap(bits);
    }
}

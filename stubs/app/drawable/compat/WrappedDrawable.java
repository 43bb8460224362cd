package app.drawable.compat;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stands in for core's WrappedDrawable: draws the drawable it wraps and keeps the shared state.
 */
public class WrappedDrawable extends Drawable {
    public WrappedDrawableState state;
    public Drawable wrapped;

    public static void prepare() {
    }

    /**
     * Only stores the drawable; core's wrapper also makes itself the new drawable's callback and
     * copies its state and bounds onto it.
     */
    public void setWrappedDrawable(Drawable drawable) {
        this.wrapped = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }
}

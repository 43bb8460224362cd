package text;

import android.graphics.Typeface;

/**
 * Stands in for material's CollapsingTextHelper font state.
 */
public abstract class TypefaceHost {
    public FontCallback fontCallback;
    public Typeface typeface;

    public abstract void refresh(boolean force);

    public static class FontCallback {
        public boolean cancelled;
    }
}

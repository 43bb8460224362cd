package fonts;

import android.graphics.Typeface;

/**
 * Stands in for material's TextAppearanceFontCallback.
 */
public interface TypefaceReceiver {
    void onTypefaceLoaded(Typeface typeface);
}

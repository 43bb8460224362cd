/*
 * Builds an adaptive-bitmap Icon whose image comes from a content Uri.
 */
package app.drawable.compat;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class AdaptiveIconUriHelper {

    public static Icon createAdaptiveBitmapIconFromUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}

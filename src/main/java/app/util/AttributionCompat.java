/*
 * Provides static pass-throughs to the Context attribution-tag methods, which Android offers only
 * from API level 30 onward.
 */
package app.util;

import android.content.Context;

public abstract class AttributionCompat {

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }
}

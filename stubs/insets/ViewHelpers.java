package insets;

import java.util.WeakHashMap;

/**
 * Stands in for core's ViewCompat (its animator map).
 */
public final class ViewHelpers {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}

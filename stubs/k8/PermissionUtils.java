package k8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for kotlin's listOf over an array.
 */
public final class PermissionUtils {
    public static List toList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}

package a7;

import java.util.List;
import java.util.ArrayList;

/**
 * Stands in for CameraX's Quirks: the quirk of a class, if present.
 */
public class zxa02 {
    public final List quirks = new ArrayList();

    public Object d(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}

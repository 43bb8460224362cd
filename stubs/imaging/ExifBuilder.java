package imaging;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for CameraX's ExifData.Builder: attributes by name, and the orientation.
 */
public class ExifBuilder {
    public final ArrayList attributes = new ArrayList();
    public int orientation;

    public ExifBuilder() {
        attributes.add(new HashMap());
    }

    /**
     * Every name lands in the first map, unlike CameraX's per-directory maps.
     */
    public void setAttribute(String name, String value, ArrayList target) {
        HashMap map = (HashMap) target.get(0);
        if (value == null) {
            map.remove(name);
        } else {
            map.put(name, value);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

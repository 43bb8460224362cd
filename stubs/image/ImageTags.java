package image;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for CameraX's TagBundle.
 */
public class ImageTags {
    public final Map values = new HashMap();
}

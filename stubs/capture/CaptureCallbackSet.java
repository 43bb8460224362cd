// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package capture;

import android.util.ArrayMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The capture callbacks of a camera, each with the executor it runs on. */
public class CaptureCallbackSet {
    public final Set callbacks = new HashSet();
    public final Map executors = new ArrayMap();
}

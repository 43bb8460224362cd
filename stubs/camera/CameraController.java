// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package camera;

import android.hardware.camera2.CameraCharacteristics;
import capture.CaptureCallbackSet;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** The camera control: its executor, capture callbacks, session listeners and characteristics. */
public class CameraController {
    public Executor executor;
    public final CaptureCallbackSet captureCallbacks = new CaptureCallbackSet();
    public final SessionCallback sessionCallback = new SessionCallback();
    public CameraCharacteristics characteristics;
    public final ZoomControl zoomControl = new ZoomControl();
    public long sessionId;

    public static class SessionCallback {
        public final Set resultListeners = new HashSet();
    }

    public static class ZoomControl {
        public Object zoomImpl;
    }

    /** Starts a new session configuration and returns its id. */
    public long updateSessionConfig() {
        return ++sessionId;
    }

    public int getSupportedAfMode(int preferredMode) {
        return preferredMode;
    }

    public void addCaptureResultListener(Object listener) {
        sessionCallback.resultListeners.add(listener);
    }
}

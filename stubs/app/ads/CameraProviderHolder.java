// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package app.ads;

import android.content.Context;
import core.CameraRuntime;

/** The process-wide camera provider: the CameraX runtime and context it was set up with. */
public final class CameraProviderHolder {
    public static final CameraProviderHolder instance = new CameraProviderHolder();
    public final Object lock = new Object();
    public CameraRuntime cameraRuntime;
    public Context appContext;
}

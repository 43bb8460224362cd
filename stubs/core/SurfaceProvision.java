// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package core;

import android.view.Surface;
import java.util.concurrent.Executor;

/** A request for a surface: the surface handed over, and the callback told when it is released. */
public class SurfaceProvision {
    public Surface surface;
    public Executor releaseExecutor;
    public Object releaseCallback;

    public void provide(Surface surface, Executor executor, Object releaseCallback) {
        this.surface = surface;
        this.releaseExecutor = executor;
        this.releaseCallback = releaseCallback;
    }
}

// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package impl;

/** A surface that was closed before the session could use it. */
public class SurfaceClosedError extends Exception {
    public final PendingSurface surface;

    public SurfaceClosedError(String message, PendingSurface surface) {
        super(message);
        this.surface = surface;
    }
}

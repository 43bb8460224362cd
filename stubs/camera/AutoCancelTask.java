// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package camera;

/** Cancels a focus request when its auto-cancel delay ends, if no newer request came since. */
public final class AutoCancelTask implements Runnable {
    public final CameraFocusController controller;
    public final long token;
    public final int kind;

    public AutoCancelTask(CameraFocusController controller, long token, int kind) {
        this.controller = controller;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (controller.autoCancelToken == token) {
            controller.autoCancelHandle = null;
        }
    }
}

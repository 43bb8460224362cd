// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package camera;

/** Waits for the capture result of one session update to settle a focus request. */
public class FocusResultListener {
    public final CameraFocusController controller;
    public final boolean afModeSupported;
    public final long sessionId;

    public FocusResultListener(CameraFocusController controller, boolean afModeSupported, long sessionId) {
        this.controller = controller;
        this.afModeSupported = afModeSupported;
        this.sessionId = sessionId;
    }
}

// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

import java.util.List;

public class SessionSetup {
    public final List surfaces;
    public final List stateCallbacks;
    public final List cameraCallbacks;
    public final List errorListeners;
    public final List captureCallbacks;
    public final Object repeatingCaptureConfig;

    public SessionSetup(List surfaces, List stateCallbacks, List cameraCallbacks, List errorListeners, List captureCallbacks, Object repeatingCaptureConfig) {
        this.surfaces = surfaces;
        this.stateCallbacks = stateCallbacks;
        this.cameraCallbacks = cameraCallbacks;
        this.errorListeners = errorListeners;
        this.captureCallbacks = captureCallbacks;
        this.repeatingCaptureConfig = repeatingCaptureConfig;
    }
}

package camera;

import android.hardware.camera2.CameraCaptureSession;
import java.util.concurrent.Executor;

/**
 * Stands in for CameraX's capture callback that forwards to a wrapped callback on an executor.
 */
public class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final Object callback;

    public CameraCaptureCallback(Executor executor, Object callback) {
        this.executor = executor;
        this.callback = callback;
    }
}

package camera;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Stands in for CameraX's repeating-request capture callback.
 */
public class RepeatingCaptureCallback extends CameraCaptureSession.CaptureCallback {
}

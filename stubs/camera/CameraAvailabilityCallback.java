package camera;

import android.hardware.camera2.CameraManager;

/**
 * Stands in for CameraX's camera availability callback.
 */
public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
}

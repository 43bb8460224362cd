package cameracompat;

import android.hardware.camera2.CameraAccessException;

/**
 * Stands in for CameraX's CameraAccessExceptionCompat.
 */
public class CameraAccessFailure extends Exception {
    /**
     * Keeps no reason code, unlike CameraX's.
     */
    public CameraAccessFailure(CameraAccessException cause) {
        super(cause);
    }
}

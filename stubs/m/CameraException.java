package m;

import android.hardware.camera2.CameraAccessException;

/**
 * Stands in for CameraX's CameraAccessExceptionCompat.
 */
public class CameraException extends Exception {
    /**
     * Drops the reason code CameraX keeps.
     */
    public CameraException(Throwable cause) {
        super(cause);
    }

    public static CameraException from(CameraAccessException e) {
        return new CameraException(e);
    }
}

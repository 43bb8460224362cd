package m;

import android.hardware.camera2.CameraDevice;

/**
 * Stands in for CameraX's device close helper.
 */
public final class CameraUtils {
    public static void close(CameraDevice device) {
        device.close();
    }
}

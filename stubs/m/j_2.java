package m;

import android.hardware.camera2.CameraDevice;

/**
 * Stands in for CameraX's CameraDeviceCompat for API 28 and above.
 */
public class j_2 {
    public final CameraDevice device;
    public final Object implParams;

    public j_2(CameraDevice device, Object implParams) {
        this.device = device;
        this.implParams = implParams;
    }
}

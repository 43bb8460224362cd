package m;

import android.hardware.camera2.CameraDevice;

/**
 * Stands in for CameraX's CameraDeviceCompat for API 24 to 27.
 */
public class i_2 {
    public final CameraDevice device;
    public final k_2 handlerHolder;

    public i_2(CameraDevice device, k_2 handlerHolder) {
        this.device = device;
        this.handlerHolder = handlerHolder;
    }
}

package m;

import android.hardware.camera2.CameraDevice;

/**
 * Stands in for CameraX's CameraDeviceCompat for API 23.
 */
public class h_2 {
    public final CameraDevice device;
    public final k_2 handlerHolder;

    public h_2(CameraDevice device, k_2 handlerHolder) {
        this.device = device;
        this.handlerHolder = handlerHolder;
    }
}

package ea;

import android.hardware.camera2.CameraDevice;
import m.k_2;

/**
 * Stands in for CameraX's CameraDeviceCompat below API 23.
 */
public class zxa01 {
    public final CameraDevice device;
    public final k_2 handlerHolder;

    public zxa01(CameraDevice device, k_2 handlerHolder) {
        this.device = device;
        this.handlerHolder = handlerHolder;
    }
}

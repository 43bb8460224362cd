package camera;

import android.hardware.camera2.CameraDevice;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for CameraX's Camera2CameraImpl: its sessions, state and device.
 */
public class CameraImpl {
    public final Map captureSessions = new LinkedHashMap();
    public int state;
    public int errorCode;
    public CameraDevice cameraDevice;

    public boolean allSessionsReleased() {
        return captureSessions.isEmpty();
    }
}

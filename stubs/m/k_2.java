package m;

import android.os.Handler;

/**
 * Stands in for CameraX's camera-device compat holder of the camera handler.
 */
public class k_2 {
    public final Handler handler;

    public k_2(Handler handler) {
        this.handler = handler;
    }
}

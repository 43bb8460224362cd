package cameracompat;

import android.os.Handler;

/**
 * Stands in for CameraX's camera-device compat holder of the camera handler.
 */
public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}

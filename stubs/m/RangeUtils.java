package m;

import android.os.Handler;

/**
 * Stands in for CameraX's capture-session compat holder of the camera handler.
 */
public class RangeUtils {
    public final Handler handler;

    public RangeUtils(Handler handler) {
        this.handler = handler;
    }
}

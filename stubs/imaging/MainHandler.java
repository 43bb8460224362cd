package imaging;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for CameraX's main-thread handler holder.
 */
public final class MainHandler {
    private static Handler handler;

    public static synchronized Handler getInstance() {
        if (handler == null) {
            // A plain Handler here; CameraX's is asynchronous.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

package m;

import android.os.Handler;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for CameraX's camera-manager compat state: its handler and availability callbacks.
 */
public class CallbackRegistry {
    public final Handler handler;
    public final Map callbacks = new HashMap();

    public CallbackRegistry(Handler handler) {
        this.handler = handler;
    }
}

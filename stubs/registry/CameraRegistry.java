// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package registry;

import androidx.lifecycle.LifecycleOwner;
import app.ads.LifecycleUnbinder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The cameras bound per lifecycle owner, and which owners are active. */
public class CameraRegistry {
    public final Object lock = new Object();
    public final Map camerasByKey = new HashMap();
    public final Map keysByObserver = new HashMap();
    public final Set<LifecycleOwner> activeOwners = new HashSet<>();

    public LifecycleUnbinder findObserver(LifecycleOwner owner) {
        for (Object observer : keysByObserver.keySet()) {
            if (((LifecycleUnbinder) observer).lifecycleOwner == owner) {
                return (LifecycleUnbinder) observer;
            }
        }
        return null;
    }

    public void activate(LifecycleOwner owner) {
        synchronized (lock) {
            activeOwners.add(owner);
        }
    }

    public void deactivate(LifecycleOwner owner) {
        synchronized (lock) {
            activeOwners.remove(owner);
        }
    }
}

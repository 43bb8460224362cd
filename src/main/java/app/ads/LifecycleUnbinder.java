package app.ads;

import androidx.lifecycle.d_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.w_2;

import java.util.HashMap;
import java.util.Set;

import registry.CameraRegistry;

public final class LifecycleUnbinder implements j_2 {
    public final k_2 lifecycleOwner;
    public final CameraRegistry registry;

    public LifecycleUnbinder(k_2 lifecycleOwner, CameraRegistry registry) {
        this.lifecycleOwner = lifecycleOwner;
        this.registry = registry;
    }

    // Drops every camera registered for the destroyed owner and stops observing it.
    @w_2(d_2.ON_DESTROY)
    public void onDestroy(k_2 owner) {
        CameraRegistry registry = this.registry;
        synchronized (registry.lock) {
            // Nothing happens if the registry has no observer for this owner.
            LifecycleUnbinder observer = registry.findObserver(owner);
            if (observer != null) {
                registry.deactivate(owner);
                // keysByObserver must hold a set for every observer findObserver returns.
                // Otherwise get yields null and the loop throws.
                for (CameraKey key : (Set<CameraKey>) ((HashMap) registry.keysByObserver).get(observer)) {
                    ((HashMap) registry.camerasByKey).remove(key);
                }
                ((HashMap) registry.keysByObserver).remove(observer);
                observer.lifecycleOwner.getLifecycle().hn02jk(observer);
            }
        }
    }

    /**
     * Start and stop only toggle the owner's active state in the registry.
     */
    @w_2(d_2.ON_START)
    public void onStart(k_2 owner) {
        this.registry.activate(owner);
    }

    @w_2(d_2.ON_STOP)
    public void onStop(k_2 owner) {
        this.registry.deactivate(owner);
    }
}

/*
 * Observes one lifecycle owner and mirrors its start and stop into the camera registry's activate
 * and deactivate calls. On destroy it clears the registry's records for that owner and detaches
 * the observer the registry holds for it.
 */
package app.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Set;

import registry.CameraRegistry;

public final class LifecycleUnbinder implements LifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final CameraRegistry registry;

    public LifecycleUnbinder(LifecycleOwner lifecycleOwner, CameraRegistry registry) {
        this.lifecycleOwner = lifecycleOwner;
        this.registry = registry;
    }

    // Drops every camera registered for the destroyed owner and stops observing it.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        CameraRegistry registry = this.registry;
        // Holding the registry lock keeps the deactivate call and all map removals together, so
        // the key sets and the camera map change as one step.
        synchronized (registry.lock) {
            LifecycleUnbinder observer = registry.findObserver(owner);
            if (observer != null) {
                registry.deactivate(owner);
                for (CameraKey key : (Set<CameraKey>) ((HashMap) registry.keysByObserver).get(observer)) {
                    ((HashMap) registry.camerasByKey).remove(key);
                }
                ((HashMap) registry.keysByObserver).remove(observer);
                // Unregistering last means no further events arrive for an owner whose entries are
                // already gone.
                observer.lifecycleOwner.getLifecycle().removeObserver(observer);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        this.registry.activate(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        this.registry.deactivate(owner);
    }
}

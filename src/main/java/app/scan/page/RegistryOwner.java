/*
 * LifecycleOwner driven by hand: the constructor moves it to CREATED, and it stays there until
 * something sets another state on the public registry.
 */
package app.scan.page;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class RegistryOwner implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);


    public RegistryOwner() {
        registry.setCurrentState(Lifecycle.State.INITIALIZED);
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}

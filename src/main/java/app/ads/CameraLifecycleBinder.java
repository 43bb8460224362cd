/*
 * Ties a camera use-case adapter to an activity's lifecycle: the adapter is attached while the
 * owner is at least STARTED, detached otherwise, and emptied of all its use cases on destroy. A
 * stopped flag lets callers suspend the binding by hand; while it is set, lifecycle start and stop
 * events leave the adapter alone until restartIfStopped clears it. Reads and changes of the use
 * cases and of the flag go through the one lock object, while extension config changes use the
 * adapter's own configLock.
 */
package app.ads;

import adapter.UseCaseAdapter;
import adapter.UseCaseBindingException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import app.scan.page.RegistryOwner;

import camera.CameraInfoSource;

import core.CameraHandle;
import core.CameraUseCase;

import impl.ConfigDefaults;
import impl.ConfigIdentifier;
import impl.ExtensionConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.IdentifiedConfig;

public final class CameraLifecycleBinder implements LifecycleObserver, CameraHandle {
    public final LifecycleOwner lifecycleOwner;
    public final UseCaseAdapter cameraController;
    /**
     * Guards stopped and the use-case calls on the adapter; Java monitors are reentrant, so
     * markStopped can call onStop while already holding it.
     */
    public final Object lock = new Object();
    public boolean stopped = false;

    public CameraLifecycleBinder(RegistryOwner activity, UseCaseAdapter cameraController) {
        this.lifecycleOwner = activity;
        this.cameraController = cameraController;
        LifecycleRegistry lifecycle = activity.registry;
        // Syncs the adapter with the current state before observing, e.g. an owner already RESUMED
        // gets attach() at once, one still CREATED gets detach().
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            cameraController.attach();
        } else {
            cameraController.detach();
        }
        lifecycle.addObserver(this);
    }

    public final void markStopped() {
        synchronized (this.lock) {
            if (!this.stopped) {
                // onStop runs before the flag is set because it skips detach once stopped is true;
                // swapping the two lines would leave the adapter attached.
                this.onStop(this.lifecycleOwner);
                this.stopped = true;
            }
        }
    }

    public final void releaseAll() {
        synchronized (this.lock) {
            this.cameraController.removeUseCases((ArrayList) this.cameraController.getUseCases());
        }
    }

    public final void restartIfStopped() {
        synchronized (this.lock) {
            if (this.stopped) {
                // The flag is cleared first for the same reason, since onStart only attaches while
                // stopped is false. If the owner is below STARTED, the later ON_START event does
                // the attach instead.
                this.stopped = false;
                if (((LifecycleRegistry) this.lifecycleOwner.getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    onStart(this.lifecycleOwner);
                }
            }
        }
    }

    // The given config is not used; the adapter is always switched to the default config.
    public final void bindExtension(ExtensionConfig extensionConfig) {
        UseCaseAdapter adapter = this.cameraController;
        synchronized (adapter.configLock) {
            IdentifiedConfig defaultConfig = ConfigDefaults.defaultConfig;
            // Switching is refused only when use cases are attached and the current config's
            // identifier differs from the default one; with nothing attached the switch always
            // goes through.
            if (!adapter.attachedUseCases.isEmpty() && !((ConfigIdentifier) ((IdentifiedConfig) adapter.extendedConfig).identifier).equals((ConfigIdentifier) defaultConfig.identifier)) {
                throw new IllegalStateException("Need to unbind all use cases before binding with extension enabled");
            }
            adapter.extendedConfig = defaultConfig;
            // Both the adapter's own field and its camera receive the default config, under the
            // adapter's configLock rather than this binder's lock.
            adapter.camera.setExtendedConfig(defaultConfig);
        }
    }

    public final void addUseCases(List list) throws UseCaseBindingException {
        synchronized (this.lock) {
            this.cameraController.addUseCases(list);
        }
    }

    /**
     * Read without taking the lock, straight through the adapter's camera field.
     */
    public final CameraInfoSource getCameraConfig() {
        return this.cameraController.camera.cameraInfo;
    }

    public final LifecycleOwner getLifecycleOwner() {
        LifecycleOwner owner;
        Object obj = this.lock;
        synchronized (obj) {
            owner = this.lifecycleOwner;
        }
        return owner;
    }

    public final List getUseCases() {
        List unmodifiableList;
        Object obj = this.lock;
        synchronized (obj) {
            // The returned list is a read-only view over what the adapter returned, so callers
            // cannot change the use cases through it.
            unmodifiableList = Collections.unmodifiableList(this.cameraController.getUseCases());
        }
        return unmodifiableList;
    }

    public final boolean containsUseCase(CameraUseCase useCase) {
        boolean var;
        Object obj = this.lock;
        synchronized (obj) {
            var = ((ArrayList) this.cameraController.getUseCases()).contains(useCase);
        }
        return var;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        synchronized (this.lock) {
            this.cameraController.removeUseCases((ArrayList) this.cameraController.getUseCases());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        synchronized (this.lock) {
            // Start events are ignored while manually stopped, so a lifecycle restart does not
            // undo markStopped.
            if (!this.stopped) {
                this.cameraController.attach();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        synchronized (this.lock) {
            if (!this.stopped) {
                this.cameraController.detach();
            }
        }
    }
}

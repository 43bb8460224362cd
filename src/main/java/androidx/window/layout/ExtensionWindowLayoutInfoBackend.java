package androidx.window.layout;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;

import consumers.LayoutConsumer;

import dispatch.LayoutDispatcher;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One listener per activity is handed to the component; every callback for that activity shares
 * it. Both maps are read and written only while lock is held.
 */
public final class ExtensionWindowLayoutInfoBackend implements WindowBackend {
    public final WindowLayoutComponent component;

    // Callback -> activity it was registered for.
    public final LinkedHashMap callbackToActivity;

    // Activity -> listener that forwards layout changes to its callbacks.
    public final LinkedHashMap activityToListener;

    public final ReentrantLock lock;

    public ExtensionWindowLayoutInfoBackend(WindowLayoutComponent windowLayoutComponent) {
        super();
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.activityToListener = new LinkedHashMap<>();
        this.callbackToActivity = new LinkedHashMap<>();
    }

    @Override  // androidx.window.layout.WindowBackend
    public final void unregisterLayoutChangeCallback(LayoutConsumer callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // A callback that was never registered, or whose activity has no listener, is ignored.
            Activity activity = (Activity)this.callbackToActivity.get(callback);
            if (activity == null) {
                return;
            }
            MulticastConsumer listener = (MulticastConsumer)this.activityToListener.get(activity);
            if (listener == null) {
                return;
            }
            listener.removeListener(callback);
            this.callbackToActivity.remove(callback);
            // The listener is removed from the component only when it is empty after this
            // callback is dropped, so other callbacks of the same activity keep receiving changes.
            if (listener.isEmpty()) {
                this.component.removeWindowLayoutInfoListener(listener);
                this.activityToListener.remove(activity);
            }
        }
        finally {
            lock.unlock();
        }
    }

    @Override  // androidx.window.layout.WindowBackend
    public final void registerLayoutChangeCallback(Activity activity, LayoutDispatcher dispatcher, w_2 callback) {
        MulticastConsumer listener;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Every path releases the lock exactly once: each catch unlocks before rethrowing, and
            // the normal path unlocks at the end.
            listener = (MulticastConsumer)this.activityToListener.get(activity);
        }
        catch (Throwable throwable) {
            lock.unlock();
            throw throwable;
        }
        try {
            kotlin.Unit unit = null;
            if (listener != null) {
                listener.addListener(callback);
                this.callbackToActivity.put(callback, activity);
                // A non-null unit means the existing listener took the callback, so the creation
                // branch below is skipped.
                unit = kotlin.Unit.INSTANCE;
            }
            if (unit == null) {
                // The callback is attached before the listener goes to the component, so the listener
                // already holds it when the component first calls back.
                listener = new MulticastConsumer(activity);
                this.activityToListener.put(activity, listener);
                this.callbackToActivity.put(callback, activity);
                listener.addListener(callback);
                this.component.addWindowLayoutInfoListener(activity, listener);
            }
        }
        catch (Throwable throwable) {
            lock.unlock();
            throw throwable;
        }
        lock.unlock();
    }
}

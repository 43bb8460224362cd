package androidx.window.layout;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;

import consumers.LayoutConsumer;

import dispatch.LayoutDispatcher;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One listener per activity is handed to hn01jk; every callback for that activity shares it. Both
 * maps are read and written only while hn02jk is held.
 */
public final class zxa08 implements s_2 {
    public final WindowLayoutComponent hn01jk;

    // Callback -> activity it was registered for.
    public final LinkedHashMap hn04jk;

    // Activity -> listener that forwards layout changes to its callbacks.
    public final LinkedHashMap hn03jk;

    public final ReentrantLock hn02jk;

    public zxa08(WindowLayoutComponent windowLayoutComponent) {
        super();
        this.hn01jk = windowLayoutComponent;
        this.hn02jk = new ReentrantLock();
        this.hn03jk = new LinkedHashMap<>();
        this.hn04jk = new LinkedHashMap<>();
    }

    @Override  // androidx.window.layout.s_2
    public final void hn01jk(LayoutConsumer callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ReentrantLock lock = this.hn02jk;
        lock.lock();
        try {
            // A callback that was never registered, or whose activity has no listener, is ignored.
            Activity activity = (Activity)this.hn04jk.get(callback);
            if (activity == null) {
                return;
            }
            zxa07 listener = (zxa07)this.hn03jk.get(activity);
            if (listener == null) {
                return;
            }
            listener.hn03jk(callback);
            this.hn04jk.remove(callback);
            // The listener is removed from hn01jk only when hn02jk() returns true after this
            // callback is dropped, so other callbacks of the same activity keep receiving changes.
            if (listener.hn02jk()) {
                this.hn01jk.removeWindowLayoutInfoListener(listener);
                this.hn03jk.remove(activity);
            }
        }
        finally {
            lock.unlock();
        }
    }

    @Override  // androidx.window.layout.s_2
    public final void hn02jk(Activity activity, LayoutDispatcher dispatcher, w_2 callback) {
        zxa07 listener;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock lock = this.hn02jk;
        lock.lock();
        try {
            // Every path releases the lock exactly once: each catch unlocks before rethrowing, and
            // the normal path unlocks at the end.
            listener = (zxa07)this.hn03jk.get(activity);
        }
        catch (Throwable throwable) {
            lock.unlock();
            throw throwable;
        }
        try {
            kotlin.Unit unit = null;
            if (listener != null) {
                listener.hn01jk(callback);
                this.hn04jk.put(callback, activity);
                // A non-null unit means the existing listener took the callback, so the creation
                // branch below is skipped.
                unit = kotlin.Unit.INSTANCE;
            }
            if (unit == null) {
                // The callback is attached before the listener goes to hn01jk, so the listener
                // already holds it when the component first calls back.
                listener = new zxa07(activity);
                this.hn03jk.put(activity, listener);
                this.hn04jk.put(callback, activity);
                listener.hn01jk(callback);
                this.hn01jk.addWindowLayoutInfoListener(activity, listener);
            }
        }
        catch (Throwable throwable) {
            lock.unlock();
            throw throwable;
        }
        lock.unlock();
    }
}

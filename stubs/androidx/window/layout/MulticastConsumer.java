package androidx.window.layout;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import consumers.LayoutConsumer;

/**
 * Stands in for window's MulticastConsumer: one listener per activity that hands each layout
 * change to every callback registered for that activity.
 */
public final class MulticastConsumer implements Consumer {
    public final Activity activity;
    private final ReentrantLock lock = new ReentrantLock();
    private final LinkedHashSet<LayoutConsumer> callbacks = new LinkedHashSet<>();
    private Object lastValue;

    public MulticastConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        lock.lock();
        try {
            lastValue = value;
            for (LayoutConsumer callback : callbacks) {
                callback.accept(value);
            }
        } finally {
            lock.unlock();
        }
    }

    // Adds a callback; it gets the last value at once if there is one.
    public void addListener(LayoutConsumer callback) {
        lock.lock();
        try {
            if (lastValue != null) {
                callback.accept(lastValue);
            }
            callbacks.add(callback);
        } finally {
            lock.unlock();
        }
    }

    // Whether no callback is left.
    public boolean isEmpty() {
        return callbacks.isEmpty();
    }

    public void removeListener(LayoutConsumer callback) {
        lock.lock();
        try {
            callbacks.remove(callback);
        } finally {
            lock.unlock();
        }
    }
}

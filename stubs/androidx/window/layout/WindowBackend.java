package androidx.window.layout;

import android.app.Activity;

import consumers.LayoutConsumer;
import dispatch.LayoutDispatcher;

/**
 * Stands in for window's WindowBackend: register and unregister layout callbacks of an activity.
 */
public interface WindowBackend {
    void unregisterLayoutChangeCallback(LayoutConsumer callback);

    void registerLayoutChangeCallback(Activity activity, LayoutDispatcher dispatcher, w_2 callback);
}

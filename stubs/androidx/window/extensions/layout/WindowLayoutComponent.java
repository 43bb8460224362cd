package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Stands in for the device's window extensions layout component (supplied by the device, not
 * served): it reports fold and hinge features to registered listeners.
 */
public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer consumer);

    void removeWindowLayoutInfoListener(Consumer consumer);
}

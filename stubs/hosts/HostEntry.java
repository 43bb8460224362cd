package hosts;

import java.lang.ref.WeakReference;

/**
 * Stands in for the open-measurement SDK's registered ad view.
 */
public class HostEntry {
    public WeakReference viewRef;
}

package support;

import android.content.Context;

/**
 * Stands in for datatransport's context provider.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

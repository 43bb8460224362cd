package s4;

import android.content.Context;

/**
 * Stands in for a library object built from a context and a configuration.
 */
public class SessionProvider {
    public final Context context;
    public final SessionConfig config;

    public SessionProvider(Context context, SessionConfig config) {
        this.context = context;
        this.config = config;
    }
}

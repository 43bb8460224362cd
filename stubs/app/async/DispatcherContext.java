package app.async;

import android.os.Handler;

/**
 * Stands in for kotlinx-coroutines' Android HandlerContext (a dispatcher that posts to a Handler),
 * whose handler the real class keeps private.
 */
public class DispatcherContext {
    public final Handler handler;

    public DispatcherContext(Handler handler) {
        this.handler = handler;
    }
}

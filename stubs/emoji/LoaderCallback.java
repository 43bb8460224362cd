// Stand-in for a library internal that the library branches of the app's merged classes name
// (emoji2's font-request config and metadata loader); only the members they use. No job of this app runs them.
package emoji;

import compat.Prefs;
import java.util.concurrent.ThreadPoolExecutor;

/** Passes the outcome of a metadata load on to the caller's callback, then stops the executor. */
public class LoaderCallback {
    public final Prefs callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(Prefs callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}

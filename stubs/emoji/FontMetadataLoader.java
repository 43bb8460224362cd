// Stand-in for a library internal that the library branches of the app's merged classes name
// (emoji2's font-request config and metadata loader); only the members they use. No job of this app runs them.
package emoji;

import android.content.Context;
import java.util.concurrent.ThreadPoolExecutor;

/** Loads the emoji metadata from the font provider, on the executor set before load. */
public class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public ThreadPoolExecutor executor;
    /** The loader callback the font fetch reports to (camera/BackgroundTask's font job). */
    public loader.Prefs callback;

    /** Fetches the emoji font from the provider; none answers here. */
    public fonts.FontResult fetchFont() {
        return new fonts.FontResult(1, null);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }

    public FontMetadataLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(LoaderCallback callback) {
        callback.onFailed(new RuntimeException("No emoji font could be loaded from the provider."));
    }
}

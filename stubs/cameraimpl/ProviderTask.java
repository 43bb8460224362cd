// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package cameraimpl;

import android.content.Context;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import camerahost.CameraHost;
import java.util.concurrent.Executor;

/** One attempt at initializing CameraX; it completes the completer when done. */
public final class ProviderTask implements Runnable {
    public final CameraHost host;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer completer;
    public final long startMs;
    public final int kind;

    public ProviderTask(CameraHost host, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startMs, int kind) {
        this.host = host;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startMs = startMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        host.appContext = context;
        completer.set(null);
    }
}

// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package tasks;

import android.content.Context;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import core.CameraRuntime;
import java.util.concurrent.Executor;

/** Initializes CameraX on its executor and completes the completer. */
public final class InitRunnable implements Runnable {
    public final CameraRuntime cameraRuntime;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer completer;
    public final long startMs;
    public final int kind;

    public InitRunnable(CameraRuntime cameraRuntime, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startMs, int kind) {
        this.cameraRuntime = cameraRuntime;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startMs = startMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        cameraRuntime.executor = executor;
        completer.set(null);
    }
}

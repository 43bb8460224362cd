// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package callbacks;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import core.CameraRuntime;

/** Completes the provider's completer with the outcome of CameraX initialization. */
public final class MultiCallback implements FutureCallback {
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;
    public final CameraRuntime cameraRuntime;

    public MultiCallback(int kind, CallbackToFutureAdapter.Completer completer, CameraRuntime cameraRuntime) {
        this.kind = kind;
        this.completer = completer;
        this.cameraRuntime = cameraRuntime;
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(cameraRuntime);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}

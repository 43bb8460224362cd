package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * Stands in for CameraX's TorchControl (a camera2 internal the decompiled CameraPermissionCallback
 * names): its executor and the torch switch that completes the given completer.
 */
public abstract class TorchController {
    public Executor executor;

    public abstract void enableTorch(CallbackToFutureAdapter.Completer completer, boolean enabled);
}

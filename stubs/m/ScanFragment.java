package m;

import android.hardware.camera2.CameraDevice;
import java.util.concurrent.Executor;

/**
 * Stands in for CameraX's device state callback that runs the wrapped callback on an executor.
 */
public class ScanFragment extends CameraDevice.StateCallback {
    public final Executor executor;
    public final CameraDevice.StateCallback callback;

    public ScanFragment(Executor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    /**
     * No onClosed override, so closing never reaches the wrapped callback, unlike CameraX's
     * wrapper.
     */
    @Override
    public void onError(CameraDevice camera, int error) {
        executor.execute(() -> callback.onError(camera, error));
    }
}

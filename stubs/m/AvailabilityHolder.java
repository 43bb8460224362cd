package m;

import android.hardware.camera2.CameraManager;

/**
 * Stands in for CameraX's availability callback wrapper that can be switched off.
 */
public class AvailabilityHolder extends CameraManager.AvailabilityCallback {
    public final Object listener;
    public final CameraManager.AvailabilityCallback callback;
    public boolean disabled;

    public AvailabilityHolder(Object listener, CameraManager.AvailabilityCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    public void disable() {
        disabled = true;
    }

    /**
     * Runs the callback on the calling thread; CameraX hands it to an executor.
     */
    @Override
    public void onCameraAvailable(String cameraId) {
        if (!disabled) {
            callback.onCameraAvailable(cameraId);
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        if (!disabled) {
            callback.onCameraUnavailable(cameraId);
        }
    }
}

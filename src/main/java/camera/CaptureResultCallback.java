/*
 * Watches completed capture results for one of two pending operations, chosen by type. Type 0
 * completes a FlashController's completer once a result's flash mode matches the requested torch
 * state. Every other type completes a RequestTracker's completer when a result's request tag
 * carries that completer's hash code. Both branches return false.
 */
package camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import completers.ResultCompleter;
import config.Tags;
import control.RequestTracker;

public final class CaptureResultCallback implements CaptureResultListener {

    public final int type;

    public final Object target;

    public CaptureResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult result) {
        switch (this.type) {
            case 0:
                FlashController controller = (FlashController) this.target;
                if (controller.completer != null) {
                    Integer mode = (Integer) result.getRequest().get(CaptureRequest.FLASH_MODE);
                    // FLASH_MODE 2 is CaptureRequest.FLASH_MODE_TORCH. For example, torchEnabled
                    // false with a null or non-torch mode counts as a match and completes the
                    // completer.
                    boolean hasNewMode = mode != null && mode.intValue() == 2;
                    if (hasNewMode == controller.torchEnabled) {
                        controller.completer.setResult(null);
                        controller.completer = null;
                    }
                }
                return false;
            default:
                RequestTracker aeController = (RequestTracker) this.target;
                ResultCompleter opCompleter = null;
                // The match uses the hash code stored under the "Camera2CameraControl" tag key.
                // Results that are untagged or carry another hash leave the completer pending. The
                // completer is cleared before setResult, so it completes only once.
                if (((ResultCompleter) aeController.pendingCompleter) != null) {
                    Object tag = result.getRequest().getTag();
                    if (tag instanceof Tags) {
                        Integer completerHash = (Integer) ((Tags) tag).values.get("Camera2CameraControl");
                        if (completerHash != null && completerHash.equals(((ResultCompleter) aeController.pendingCompleter).hashCode())) {
                            opCompleter = (ResultCompleter) aeController.pendingCompleter;
                            aeController.pendingCompleter = null;
                        }
                    }
                }
                if (opCompleter != null) {
                    opCompleter.setResult(null);
                }
                return false;
        }
    }
}

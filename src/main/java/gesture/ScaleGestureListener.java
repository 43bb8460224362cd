/*
 * Turns a pinch on the scan page into a camera zoom ratio, kept within the camera's own limits.
 */
package gesture;

import android.view.ScaleGestureDetector;

import androidx.camera.core.ZoomState;

import app.scan.page.ScanFragment;

/**
 * Pinch listener; kind 1 zooms the scan page's camera by the pinch factor.
 */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Object target;
    public final int kind;

    public ScaleGestureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ScanFragment fragment = (ScanFragment) this.target;
        // Returning false before the camera is bound lets the detector keep building its scale
        // factor instead of starting over.
        if (fragment.cameraInfoProvider == null) {
            return false;
        }
        ZoomState zoomState = fragment.cameraInfoProvider.getCameraInfo().getZoomState().getValue();
        if (zoomState == null) {
            return false;
        }
        float ratio = zoomState.getZoomRatio() * detector.getScaleFactor();
        // Example: ratio 2.0 and factor 1.5 give 3.0; with a maximum of 2.5 the zoom is set to
        // 2.5.
        ratio = Math.max(zoomState.getMinZoomRatio(), Math.min(ratio, zoomState.getMaxZoomRatio()));
        fragment.cameraInfoProvider.getCameraControl().setZoomRatio(ratio);
        return true;
    }
}

/*
 * Routes touches on the camera preview. A single-finger lift starts a tap-to-focus and metering
 * action through the fragment's camera control, and any multi-finger event goes to the scale
 * detector. Single-finger events never reach the scale detector, and true is returned for every
 * event, so the view treats them all as consumed.
 */
package app.scan.page;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;

public final class TouchFocusListener implements View.OnTouchListener {
    public final ScanFragment cameraFragment;
    public final ScaleGestureDetector scaleDetector;

    public TouchFocusListener(ScanFragment scanFragment, ScaleGestureDetector scaleGestureDetector) {
        this.cameraFragment = scanFragment;
        this.scaleDetector = scaleGestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ScanFragment scanFragment = this.cameraFragment;
        ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        if (motionEvent.getPointerCount() == 1) {
            // a single-finger tap focuses on the touched point
            if (motionEvent.getActionMasked() == 1 && scanFragment.cameraInfoProvider != null) {
                MeteringPointFactory meteringPointFactory = scanFragment.previewView.getMeteringPointFactory();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // a metering point 0.15 of the preview wide at the touched spot
                MeteringPoint point = meteringPointFactory.createPoint(x, y, 0.15f);
                // The focus and metering lock is cancelled automatically after 5 seconds.
                FocusMeteringAction action = new FocusMeteringAction.Builder(point).setAutoCancelDuration(5L, TimeUnit.SECONDS).build();
                scanFragment.cameraInfoProvider.getCameraControl().startFocusAndMetering(action);
            }
        } else {
            scaleGestureDetector.onTouchEvent(motionEvent);
        }
        return true;
    }
}

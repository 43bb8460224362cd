package app.scan.page;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.concurrent.TimeUnit;

import core.FocusMeteringAction;
import core.FocusMeteringActionBuilder;
import core.MeteringPointFactory;
import preview.PreviewPointFactory;

/**
 * A single pointer can trigger tap-to-focus, while multi-pointer events go to the scale detector.
 * Every event is consumed.
 */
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
                PreviewPointFactory previewPointFactory = (PreviewPointFactory) meteringPointFactory;
                float[] fArr = {x, y};
                PointF pointF;
                // The factory's transform is read under its lock. Without a transform, the default
                // point is used.
                synchronized (previewPointFactory) {
                    Matrix transform = previewPointFactory.transform;
                    if (transform == null) {
                        pointF = PreviewPointFactory.DEFAULT_POINT;
                    } else {
                        transform.mapPoints(fArr);
                        pointF = new PointF(fArr[0], fArr[1]);
                    }
                }
                float f = pointF.x;
                float f2 = pointF.y;
                Rational rational = meteringPointFactory.aspectRatio;
                FocusMeteringActionBuilder builder = new FocusMeteringActionBuilder();
                builder.x = f;
                builder.y = f2;
                builder.size = 0.15f;
                builder.aspectRatio = rational;
                FocusMeteringAction builder2 = new FocusMeteringAction(builder);
                // The focus and metering action carries a timeout of 5 seconds, which is 5000 ms.
                builder2.timeout = TimeUnit.SECONDS.toMillis(5L);
                FocusMeteringAction action = new FocusMeteringAction(builder2);
                scanFragment.cameraInfoProvider.camera.cameraControl.focusHandler.startFocusAndMetering(action);
            }
        } else {
            scaleGestureDetector.onTouchEvent(motionEvent);
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }
}

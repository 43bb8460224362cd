/*
 * Lets the user drag and pinch-zoom the crop screen's picture by rewriting its image matrix. Each
 * gesture starts from a snapshot of the current matrix, taken on the first finger down or when a
 * pinch begins. Every move rebuilds the matrix from that snapshot plus the total translation or
 * scale, so error does not build up across events.
 */
package app.scan.page;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

public final class CropTouchListener implements View.OnTouchListener {
    /**
     * Finger spacing at the moment the pinch began, used as the scale base.
     */
    public float startDistance;
    public PointF midPoint;
    public final PointF lastPoint = new PointF();
    public final Matrix matrix = new Matrix();
    public final Matrix startMatrix = new Matrix();
    public int mode = 0;
    public final CropImageActivity activity;

    public CropTouchListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float startDistance;
        // mode: 0 = none, 1 = drag, 2 = pinch zoom
        switch (event.getAction() & 255) {
            case 0:
                mode = 1;
                startMatrix.set(activity.picView.getImageMatrix());
                lastPoint.set(event.getX(), event.getY());
                break;
            case 1:
            case 6:
                // After a second finger lifts, the mode is none, so the remaining finger moves
                // nothing until it is lifted and put down again.
                mode = 0;
                break;
            case 2:
                if (mode == 1) {
                    float dx = event.getX() - lastPoint.x;
                    float dy = event.getY() - lastPoint.y;
                    matrix.set(startMatrix);
                    matrix.postTranslate(dx, dy);
                } else if (mode == 2) {
                    startDistance = CropImageActivity.spacing(event);
                    if (startDistance > 10.0f) {
                        // Scale is the current spacing over the starting spacing, about the
                        // midpoint fixed at pinch start; for example, 200px growing to 300px gives
                        // 1.5.
                        float scale = startDistance / this.startDistance;
                        matrix.set(startMatrix);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                activity.picView.setImageMatrix(matrix);
                break;
            case 5:
                startDistance = CropImageActivity.spacing(event);
                this.startDistance = startDistance;
                // Fingers 10px apart or closer start no pinch, so the drag goes on.
                if (startDistance > 10.0f) {
                    mode = 2;
                    float midX = (event.getX(0) + event.getX(1)) / 2.0f;
                    float midY = (event.getY(0) + event.getY(1)) / 2.0f;
                    this.midPoint = new PointF(midX, midY);
                    startMatrix.set(activity.picView.getImageMatrix());
                    break;
                }
                break;
        }
        // Returning true keeps the gesture's later events coming to this listener.
        return true;
    }
}

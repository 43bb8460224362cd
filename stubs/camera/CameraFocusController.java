// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package camera;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/** The focus and metering state of a camera control. */
public class CameraFocusController {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];

    public boolean active;
    public CameraController cameraControl;
    public Rational previewAspectRatio;
    public FocusResultListener sessionUpdateListener;
    public CallbackToFutureAdapter.Completer runningFocusCompleter;
    public CancelResultListener cancelListener;
    public CallbackToFutureAdapter.Completer runningCancelCompleter;
    public Future autoCancelHandle;
    public MeteringRectangle[] afRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRects = EMPTY_RECTANGLES;
    public boolean focusTriggered;
    public boolean focusCompleted;
    public int focusState;
    public long autoCancelToken;
    public ScheduledExecutorService scheduler;
    public Executor executor;

    /**
     * Turns metering points (normalised x, y as float[2]) into sensor rectangles inside the crop
     * region, at most maxRegions of them.
     */
    public static List toMeteringRectangles(List points, int maxRegions, Rational aspectRatio, Rect cropRegion) {
        List rects = new ArrayList();
        for (Object point : points) {
            if (rects.size() >= maxRegions) {
                break;
            }
            float[] xy = (float[]) point;
            int x = cropRegion.left + (int) (xy[0] * cropRegion.width());
            int y = cropRegion.top + (int) (xy[1] * cropRegion.height());
            int half = Math.max(1, cropRegion.width() / 20);
            rects.add(new MeteringRectangle(new Rect(x - half, y - half, x + half, y + half), MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rects;
    }

    public void triggerAf(Object completer, boolean overrideAeMode) {
        focusTriggered = true;
    }
}

// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package camera;

import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

public final class PreviewSizeHelper {
    public static Size getPreviewSize(DisplayManager displayManager) {
        Point point = new Point();
        displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRealSize(point);
        return new Size(Math.max(point.x, point.y), Math.min(point.x, point.y));
    }
}

// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package camera;

public final class RangeUtils {
    /** The index of a use-case capture type (0 image capture, 1 preview, 2 image analysis, 3 video). */
    public static int toIndex(int captureType) {
        return captureType - 1;
    }
}

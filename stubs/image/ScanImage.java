// Stand-in for ML Kit's InputImage (com.google.mlkit.vision.common.InputImage), which no registry
// serves: holds either a Bitmap or a camera frame (android.media.Image with its rotation).
package image;

import android.graphics.Bitmap;
import android.media.Image;

public class ScanImage {
    public final Bitmap bitmap;
    public final Image image;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public ScanImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
    }

    public ScanImage(Image image, int width, int height, int rotationDegrees) {
        this.bitmap = null;
        this.image = image;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }
}

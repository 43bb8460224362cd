// Stand-in for the camera device: a frame as CameraX hands it to an analyzer (ImageProxy), over a
// PictureImage; closing it tells its reader that the next frame may come.
package device.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.media.Image.Plane;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;

import java.nio.ByteBuffer;

public class PictureFrame implements ImageProxy {
    private final PictureImage image;
    private final PictureImageReader reader;
    private final ImageInfo imageInfo;
    private Rect cropRect;
    private boolean closed;

    public PictureFrame(PictureImage image, int rotationDegrees, PictureImageReader reader) {
        this.image = image;
        this.reader = reader;
        this.imageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), image.getTimestamp(), rotationDegrees, new Matrix(), 0);
        this.cropRect = new Rect(0, 0, image.getWidth(), image.getHeight());
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        image.close();
        if (reader != null) {
            reader.onFrameClosed(this);
        }
    }

    @Override
    public Rect getCropRect() {
        // Returns the stored rect rather than a copy as Image does, so a caller that changes it
        // changes this frame's crop.
        return cropRect;
    }

    @Override
    public void setCropRect(Rect rect) {
        // Image clips the rect to the frame and empties it when they do not overlap, while this
        // copies it unclipped; null gives the whole frame in both.
        cropRect = rect == null ? new Rect(0, 0, getWidth(), getHeight()) : new Rect(rect);
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        Plane[] planes = image.getPlanes();
        PlaneProxy[] proxies = new PlaneProxy[planes.length];
        for (int i = 0; i < planes.length; i++) {
            Plane plane = planes[i];
            proxies[i] = new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return plane.getRowStride();
                }

                @Override
                public int getPixelStride() {
                    return plane.getPixelStride();
                }

                @Override
                public ByteBuffer getBuffer() {
                    return plane.getBuffer();
                }
            };
        }
        return proxies;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public Image getImage() {
        return image;
    }
}

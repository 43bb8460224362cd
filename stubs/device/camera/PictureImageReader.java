// Stand-in for the camera device: the image reader an ImageAnalysis reads its frames from. While
// its camera streams, it offers a new frame made from the camera's picture whenever the last one
// has been closed, about every 100 ms.
package device.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class PictureImageReader implements ImageReaderProxy {
    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Surface surface;
    private OnImageAvailableListener listener;
    private Executor executor;
    private PictureFrame pending;
    private int openFrames;
    private boolean closed;

    private final List<PictureImageReader> device;

    public PictureImageReader(int width, int height, int format, int maxImages, List<PictureImageReader> device) {
        this.device = device;
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
    }

    /** Called by the camera on each tick while it streams. */
    synchronized void offerFrame(Bitmap picture, int rotationDegrees) {
        // Past maxImages open frames the tick is just skipped, whereas an ImageReader throws
        // IllegalStateException when acquiring beyond maxImages.
        if (closed || listener == null || picture == null || pending != null || openFrames >= maxImages) {
            return;
        }
        pending = new PictureFrame(new PictureImage(picture, SystemClock.elapsedRealtimeNanos()), rotationDegrees, this);
        openFrames++;
        OnImageAvailableListener available = listener;
        Executor target = executor;
        try {
            target.execute(() -> available.onImageAvailable(this));
        } catch (RejectedExecutionException e) {
            // the analysis behind this reader has shut down
            pending = null;
            openFrames--;
            closed = true;
        }
    }

    synchronized void onFrameClosed(PictureFrame frame) {
        openFrames--;
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        PictureFrame frame = pending;
        pending = null;
        return frame;
    }

    @Override
    public ImageProxy acquireNextImage() {
        // Same as acquireLatestImage because at most one frame waits here, so there are no older
        // images to drop.
        return acquireLatestImage();
    }

    @Override
    public synchronized void close() {
        closed = true;
        if (pending != null) {
            pending.close();
            pending = null;
        }
        device.remove(this);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public synchronized Surface getSurface() {
        if (surface == null) {
            // Nothing draws to this surface, so frames come only through offerFrame and not from
            // anything written to it.
            surface = new Surface(new SurfaceTexture(0));
        }
        return surface;
    }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        this.listener = null;
        this.executor = null;
    }
}

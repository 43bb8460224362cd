// Stand-in for the camera device (a phone's camera is not here): one camera frame, a picture
// turned into YUV_420_888 (a Y plane and two half-size chroma planes), as android.media.Image.
package device.camera;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public class PictureImage extends Image {
    private final int width;
    private final int height;
    private final long timestamp;
    private final Plane[] planes;

    public PictureImage(Bitmap picture, long timestamp) {
        // YUV_420_888 frames have even sides
        this.width = picture.getWidth() & ~1;
        this.height = picture.getHeight() & ~1;
        this.timestamp = timestamp;
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 4];
        byte[] v = new byte[width * height / 4];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int color = pixels[row * width + col];
                int r = (color >> 16) & 255;
                int g = (color >> 8) & 255;
                int b = color & 255;
                // BT.601 limited range
                y[row * width + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int index = (row / 2) * (width / 2) + col / 2;
                    u[index] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[index] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        this.planes = new Plane[]{new PicturePlane(y, width), new PicturePlane(u, width / 2), new PicturePlane(v, width / 2)};
        this.mIsImageValid = true;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    @Override
    public int getFormat() {
        return 35;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    @Override
    public void close() {
        // Only marks the image invalid, so its planes and sizes stay readable after close, whereas
        // an ImageReader's image throws IllegalStateException.
        mIsImageValid = false;
    }

    static final class PicturePlane extends Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        PicturePlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data);
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}

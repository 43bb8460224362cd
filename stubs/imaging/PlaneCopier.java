// Stand-in for ML Kit's image plane copier: copies one YUV plane into an NV21 array at a step.
package imaging;

import android.media.Image;

import java.nio.ByteBuffer;

public class PlaneCopier {
    /** step is the output step: 1 for the Y plane, 2 for the interleaved U and V. */
    public static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        // the chroma planes are half the size each way
        int planeWidth = step == 1 ? width : width / 2;
        int planeHeight = step == 1 ? height : height / 2;
        int position = offset;
        for (int y = 0; y < planeHeight; y++) {
            for (int x = 0; x < planeWidth; x++) {
                out[position] = buffer.get(y * rowStride + x * pixelStride);
                position += step;
            }
        }
    }
}

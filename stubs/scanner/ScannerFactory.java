// Stand-in for ML Kit's barcode scanner engine (the on-device detector behind BarcodeScanning.getClient),
// which no registry serves: hands each picture or frame on to com.google.zxing:core.
package scanner;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import barcode.Barcode;
import barcode.BarcodeSource;
import barcode.ScannerOptions;
import image.ScanImage;

public class ScannerFactory {
    public final ScannerOptions options;

    public ScannerFactory(ScannerOptions options) {
        this.options = options;
    }

    public List<Barcode> detect(ScanImage scanImage) {
        LuminanceSource source;
        int width = scanImage.width;
        int height = scanImage.height;
        int rotation = 0;
        // A bitmap's rotationDegrees is never read, so its results carry rotation 0, though ML Kit
        // honours the rotation given with a bitmap input.
        if (scanImage.bitmap != null) {
            Bitmap bitmap = scanImage.bitmap;
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        } else {
            // the Y plane of a YUV_420_888 frame is its luminance, row by row
            Image.Plane plane = scanImage.image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            buffer.rewind();
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            byte[] luma = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = y * rowStride + x * pixelStride;
                    // Offsets past the buffer limit leave that pixel 0 instead of throwing.
                    if (index < buffer.limit()) luma[y * width + x] = buffer.get(index);
                }
            }
            // zxing decodes the frame unrotated; the rotation only travels with each result.
            source = new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
            rotation = scanImage.rotationDegrees;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (BarcodeFormat format : BarcodeFormat.values()) {
            int bit = BarcodeSource.formatOf(format);
            if (bit != Barcode.FORMAT_UNKNOWN && (options.formats & bit) != 0) formats.add(format);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            barcodes.add(new Barcode(new BarcodeSource(result, rotation, width, height)));
        }
        return barcodes;
    }
}

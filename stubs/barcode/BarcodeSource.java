// Stand-in for ML Kit's barcode source (the values behind com.google.mlkit.vision.barcode.common.Barcode),
// filled from a ZXing Result (com.google.zxing:core).
package barcode;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ResultParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Takes every value from a ZXing Result rather than from ML Kit's detector. The box bounds ZXing's
 * result points turned upright, and is null when there are no points. Raw bytes join the byte
 * segments, or else UTF-8 encode the text. The display value comes from ZXing's ResultParser, and
 * ZXing formats with no case here give FORMAT_UNKNOWN.
 */
public class BarcodeSource {
    public final Result result;
    public final Rect boundingBox;

    /** rotation, width and height are the frame's, so the box is given upright as the picture is shown. */
    public BarcodeSource(Result result, int rotationDegrees, int width, int height) {
        this.result = result;
        Rect box = null;
        ResultPoint[] points = result.getResultPoints();
        if (points != null && points.length > 0) {
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
            for (ResultPoint point : points) {
                if (point == null) continue;
                float x = point.getX(), y = point.getY(), rx = x, ry = y;
                if (rotationDegrees == 90) {
                    rx = height - y;
                    ry = x;
                } else if (rotationDegrees == 180) {
                    rx = width - x;
                    ry = height - y;
                } else if (rotationDegrees == 270) {
                    rx = y;
                    ry = width - x;
                }
                left = Math.min(left, rx);
                top = Math.min(top, ry);
                right = Math.max(right, rx);
                bottom = Math.max(bottom, ry);
            }
            if (left <= right) box = new Rect((int) left, (int) top, (int) Math.ceil(right), (int) Math.ceil(bottom));
        }
        this.boundingBox = box;
    }

    public String getRawValue() {
        return result.getText();
    }

    public String getDisplayValue() {
        return ResultParser.parseResult(result).getDisplayResult();
    }

    public byte[] getRawBytes() {
        Object segments = result.getResultMetadata() == null ? null : result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments instanceof List) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Object segment : (List) segments) {
                out.write((byte[]) segment, 0, ((byte[]) segment).length);
            }
            return out.toByteArray();
        }
        return result.getText() == null ? null : result.getText().getBytes(StandardCharsets.UTF_8);
    }

    public int getFormat() {
        return formatOf(result.getBarcodeFormat());
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public static int formatOf(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }
}

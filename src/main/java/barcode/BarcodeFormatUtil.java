package barcode;

import com.google.zxing.BarcodeFormat;

/**
 * Names of the barcode formats. A format id is the format's position in BarcodeFormat plus one
 * (AZTEC = 1, CODE_93 = 4, EAN_8 = 7, PDF_417 = 11, QR_CODE = 12); history rows keep the name.
 */
public final class BarcodeFormatUtil {

    private BarcodeFormatUtil() {
    }

    public static String formatName(BarcodeFormat format) {
        return format.name();
    }

    public static BarcodeFormat parseFormat(String name) {
        return BarcodeFormat.valueOf(name);
    }

    public static int toFormatId(String name) {
        return parseFormat(name).ordinal() + 1;
    }

    public static String toName(int formatId) {
        return BarcodeFormat.values()[formatId - 1].name();
    }
}

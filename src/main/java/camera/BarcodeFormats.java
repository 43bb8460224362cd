package camera;

/**
 * Lookups on barcode formats. A format id is the format's position in ZXing's BarcodeFormat plus
 * one (see barcode.BarcodeFormatUtil).
 */
public final class BarcodeFormats {

    private BarcodeFormats() {
    }

    /**
     * The position in BarcodeFormat of the format with this id, e.g. 7 (EAN_8) gives 6.
     */
    public static int getFormatId(int formatId) {
        return formatId - 1;
    }

    /**
     * Same position, used to pick a format's size and error correction.
     */
    public static int getCategory(int formatId) {
        return getFormatId(formatId);
    }
}

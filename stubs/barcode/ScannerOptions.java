// Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit.vision.barcode.BarcodeScannerOptions):
// the formats a scanner looks for, as ML Kit format bits.
package barcode;

public class ScannerOptions {
    public final int formats;

    public ScannerOptions(int formats) {
        this.formats = formats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScannerOptions && ((ScannerOptions) o).formats == formats;
    }

    @Override
    public int hashCode() {
        return formats;
    }
}

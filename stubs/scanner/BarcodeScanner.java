// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit.vision.barcode.BarcodeScanner).
package scanner;

import java.util.concurrent.Executor;

import barcode.Barcode;
import barcode.ScannerOptions;
import detector.Detector;

public class BarcodeScanner extends Detector {
    /** All formats ML Kit reads (FORMAT_ALL_FORMATS). */
    public static final ScannerOptions DEFAULT_FORMAT = new ScannerOptions(0xFFFF);

    public BarcodeScanner(ScannerFactory factory, Executor executor) {
        super(factory, executor);
    }
}

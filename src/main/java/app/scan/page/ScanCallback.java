package app.scan.page;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import r.t0_2;

/**
 * Callbacks of code detection results.
 */

public interface ScanCallback {
    void onBarcodesDetected(ArrayList barcodes, ArrayList detectedTypes, List typeKeys, t0_2 imageProxy);

    void onFailure();

    /**
     * In multi mode, called before results are processed, unless the hint is shown.
     */
    void onCropped(Bitmap bitmap);

}

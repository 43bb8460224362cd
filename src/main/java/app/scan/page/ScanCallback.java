/*
 * Receives the outcomes of barcode detection: found barcodes with their source frame, a failed
 * detection, or a cropped bitmap.
 */
package app.scan.page;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.ImageProxy;

/**
 * Callbacks of code detection results.
 */

public interface ScanCallback {
    void onBarcodesDetected(ArrayList barcodes, ArrayList detectedTypes, List typeKeys, ImageProxy imageProxy);

    void onFailure();

    void onCropped(Bitmap bitmap);

}

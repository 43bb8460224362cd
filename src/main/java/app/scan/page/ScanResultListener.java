/*
 * Handles the barcode list from one detection pass and decides whether to retry, fail, wait for
 * another frame or hand results to the analyzer. In single mode an empty result is retried on a
 * white-padded copy of the picture, and in multi mode it fails at once. Non-empty results are
 * checked for values, then processed at once in single mode. In multi mode they are processed only
 * when every filtered barcode passes isDuplicate against results kept from an earlier pass.
 */
package app.scan.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.mlkit_vision_common.zzig;
import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import failure.DetectionFailure;
import androidx.camera.core.ImageProxy;

import barcode.Barcode;
import image.ScanImage;

/*
 * Детект завершен
 * */
public final class ScanResultListener implements OnSuccessListener<List<Barcode>> {
    public final BarcodeAnalyzer scanner;
    public final boolean multiMode;
    /**
     * Retry counter, raised by 50 on each padded retry. Starting at 0, the retries run at 50, 100,
     * 150 and 200, and an empty result at 200 fails.
     */
    public final int attempt;
    public final ScanImage image;
    public final ImageProxy extras;

    public ScanResultListener(BarcodeAnalyzer scanner, boolean multiMode, int attempt, ScanImage image, ImageProxy extras) {
        this.scanner = scanner;
        this.multiMode = multiMode;
        this.attempt = attempt;
        this.image = image;
        this.extras = extras;
    }

    @Override
    public final void onSuccess(List<Barcode> result) {
        BarcodeAnalyzer scanner = this.scanner;
        boolean multiMode = this.multiMode;
        int attempt = this.attempt;
        // Copied to a local because the retry path replaces it with the padded picture.
        ScanImage image = this.image;
        ImageProxy extras = this.extras;
        List<Barcode> list;
        if (result.isEmpty()) {
            if ((multiMode || attempt >= 200)) {
                new DetectionFailure();
                scanner.listener.onFailure();
                return;
            }
            Bitmap photo = image.bitmap;
            if (photo == null) {
                new DetectionFailure();
                scanner.listener.onFailure();
            } else {
                // Pad the picture with a white border and run the detection again
                Bitmap updatedPhoto = Bitmap.createBitmap(photo.getWidth() + 100, photo.getHeight() + 100, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(updatedPhoto);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(photo, 50, 50, null);
                photo.recycle();
                long loggingStartMs = SystemClock.elapsedRealtime();
                image = new ScanImage(updatedPhoto);
                zzii.zza(zzig.zzb("vision-common"), -1, 1, loggingStartMs, updatedPhoto.getHeight(),
                        updatedPhoto.getWidth(), updatedPhoto.getAllocationByteCount(), 0);
                scanner.runDetection(image, null, attempt + 50, false);
            }
        } else {
            list = result;
            try {
                ArrayList<Barcode> collection = new ArrayList<>();
                Iterator<Barcode> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Barcode barcode = iterator.next();
                    // The value is the raw value, falling back to the display value. If both are empty, the
                    // whole batch fails, even when other barcodes have values.
                    String value = barcode.data.getRawValue();
                    if (TextUtils.isEmpty(value))
                        value = barcode.data.getDisplayValue();
                    if (TextUtils.isEmpty(value))
                        throw new EmptyValueException("The raw value of the detected barcode is empty.");
                    if ((multiMode)) {
                        int type = barcode.data.getFormat();
                        // Formats above 4096, or equal to 0, become -1 and are kept; only format
                        // 256 is left out of the filtered set.
                        if (type > 4096 || type == 0) type = -1;
                        if (type != 256) collection.add(barcode);
                    }
                }
                if (multiMode) {
                    if (collection.isEmpty()) {
                        // Unless the hint is shown, the analyzer is deactivated and the cropped
                        // frame goes to the listener before processing.
                        if (!ScanFragment.isHintShown) {
                            scanner.active = false;
                            scanner.listener.onCropped(BarcodeAnalyzer.imageToBitmap(image, (ImageProxy) extras));
                        }
                        scanner.processResults(list, image, (ImageProxy) extras, attempt);
                    } else if (!scanner.lastResults.isEmpty()) {
                        // Accept the results only when every filtered barcode was already seen last time
                        for (Barcode barcode : collection) {
                            // Any barcode that isDuplicate rejects restarts the wait: lastResults
                            // becomes this whole list and nothing is processed for this frame.
                            if (!scanner.isDuplicate(barcode)) {
                                scanner.lastResults.clear();
                                scanner.lastResults.addAll(list);
                                return;
                            }
                        }
                        if (!ScanFragment.isHintShown) {
                            scanner.active = false;
                            scanner.listener.onCropped(BarcodeAnalyzer.imageToBitmap(image, (ImageProxy) extras));
                        }
                        scanner.processResults(list, image, (ImageProxy) extras, attempt);
                        // Clearing makes the next frame start a new confirmation.
                        scanner.lastResults.clear();
                    } else {
                        // First sighting: the filtered barcodes are remembered for a later frame
                        // to confirm.
                        scanner.lastResults.addAll(collection);
                    }
                } else {
                    // Only the first barcode is processed, though every barcode in the list was
                    // checked for a value.
                    scanner.processResults(list.subList(0, 1), image, (ImageProxy) extras, attempt);
                }
            } catch (DecodeException e) {
                scanner.listener.onFailure();
            } catch (EmptyValueException e) {
                scanner.listener.onFailure();
            }
        }
    }
}

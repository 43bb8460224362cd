/*
 * Runs camera frames through an ML Kit barcode scanner and passes the decoded barcodes, with
 * grayscale crops of the frame, to a ScanCallback. analyze drops frames while inactive or dark and
 * tracks a dark-frame streak so the ConfigHolder can be told when the lighting changes. It wraps
 * JPEG or YUV_420_888 images as a ScanImage and calls runDetection. runDetection schedules the
 * scanner task and chains a success listener, a failure listener on the ScanCallback, and a
 * completion listener that gets the ImageProxy. processResults takes a barcode list, converts each
 * barcode to a ZXing Result and crops its region from a bitmap built by imageToBitmap.
 */
package app.scan.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzje;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlz;
import com.google.android.gms.internal.mlkit_vision_common.zzig;
import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.version.VersionUtils;
import image.ScanImage;
import app.ui.listeners.ConfigHolder;

import camera.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import barcode.Barcode;
import barcode.ScannerOptions;
import scanner.BarcodeScanner;
import scanner.ScannerFactory;
import scanner.ScannerHelper;
import scanner.ScannerRegistry;
import mlkit.MlKitContext;
import detector.Detector;
import detector.DetectCallable;
import observer.AppsObserver;
import exceptions.MlKitException;
import imaging.PlaneCopier;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    private static final String TAG = "VisionProcessorBase";
    /**
     * When false, analyze closes each incoming frame at once and does nothing else.
     */
    public boolean active;
    /**
     * Cleared by the first frame analyze sees while active, which also stamps firstFrameTime in
     * wall-clock milliseconds.
     */
    public boolean firstFrame;
    public long firstFrameTime;
    /**
     * Wall-clock time of the latest frame that passed the dark check and went on to detection.
     */
    public long lastFrameTime;
    /**
     * Earlier results that isDuplicate compares raw values against.
     */
    public final ArrayList lastResults;
    public final ScanCallback listener;
    /**
     * May be null; then isDark never changes and no main-thread task is posted.
     */
    public final ConfigHolder darkListener;
    public final BarcodeScanner detector;
    /**
     * Bound to the main looper, so the dark-state task posted from analyze runs on the main
     * thread.
     */
    public final Handler handler;
    public boolean isDark = false;
    /**
     * Counts consecutive dark frames, capped at 15; any bright frame with data resets it to 0.
     */
    public int darkFrameCount = 0;

    public BarcodeAnalyzer(ScanCallback scanCallback, ConfigHolder darkListener) {
        this.active = true;
        // Scanner parts come from the shared MlKitContext: the factory is looked up in scannerMap
        // by the default ScannerOptions, and the executor is taken from the registry's provider.
        ScannerRegistry scannerRegistry = (ScannerRegistry) MlKitContext.getInstance().get(ScannerRegistry.class);
        ScannerOptions options = BarcodeScanner.DEFAULT_FORMAT;
        ScannerFactory scannerFactory = (ScannerFactory) scannerRegistry.scannerMap.get(options);
        Executor executor = (Executor) scannerRegistry.executors.provider.get();
        zzlo logger = zzlz.zzb(ScannerHelper.loggerName());
        BarcodeScanner scanner = new BarcodeScanner(scannerFactory, executor);
        // logs the creation of the on-device barcode scanner
        zzjq optionsBuilder = new zzjq();
        // The create event carries the same default options, converted by ScannerHelper.toOptions.
        optionsBuilder.zzi(ScannerHelper.toOptions(options));
        zzjr scannerOptions = optionsBuilder.zzj();
        zzje createEvent = new zzje();
        createEvent.zzf(scannerOptions);
        logger.zzd(zzlr.zze(createEvent, 1), zzjc.ON_DEVICE_BARCODE_CREATE);
        this.detector = scanner;
        this.firstFrame = true;
        this.lastResults = new ArrayList();
        this.listener = scanCallback;
        this.darkListener = darkListener;
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper);
    }

    /**
     * Returns the ScanImage's own bitmap when it has one and null when there is no proxy.
     * Otherwise it rebuilds an upright bitmap from the proxy's three YUV planes: they are packed
     * into a Y-then-VU byte array, compressed to JPEG, decoded and rotated by the frame's
     * rotation. Any failure in the compress-and-rotate steps is logged and yields null.
     */
    public static Bitmap imageToBitmap(ScanImage scanImage, ImageProxy imageProxy) {
        Bitmap bitmap;
        if (scanImage.bitmap != null) {
            return scanImage.bitmap;
        }
        if (imageProxy == null) {
            return null;
        }
        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();
        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        Image.Plane[] planes = imageProxy.getImage().getPlanes();
        int width2 = imageProxy.getWidth();
        int height2 = imageProxy.getHeight();
        ByteBuffer buffer = planes[1].getBuffer();
        ByteBuffer buffer2 = planes[2].getBuffer();
        // Moving the V buffer forward one byte and the U buffer's limit back one byte lets the two
        // be compared as overlapping views. The original position and limit are restored right
        // after, so later reads start where they did.
        int position = buffer2.position();
        int limit = buffer.limit();
        buffer2.position(position + 1);
        buffer.limit(limit - 1);
        // the V and U planes share one interleaved buffer
        boolean z = buffer2.remaining() == (((width2 * height2) * 2) / 4) + (-2) && buffer2.compareTo(buffer) == 0;
        buffer2.position(position);
        buffer.limit(limit);
        int i = width2 * height2;
        // Leaves room for the Y plane plus one quarter-size plane each of V and U; for 640x480
        // that is 307200 + 153600 = 460800 bytes.
        byte[] bArr = new byte[(i / 4) * 2 + i];
        if (z) {
            // Interleaved case: copy Y, then the first V byte at index i, then w*h/2 - 1 bytes of
            // the U buffer from i+1. This gives V,U,V,U order without a per-pixel loop.
            planes[0].getBuffer().get(bArr, 0, i);
            ByteBuffer buffer3 = planes[1].getBuffer();
            planes[2].getBuffer().get(bArr, i, 1);
            buffer3.get(bArr, i + 1, ((i * 2) / 4) - 1);
        } else {
            // Otherwise each plane is copied on its own: Y at offset 0 with step 1, U from i+1 and
            // V from i with step 2. This gives the same VU order as the interleaved case.
            PlaneCopier.copyPlane(planes[0], width2, height2, bArr, 0, 1);
            PlaneCopier.copyPlane(planes[1], width2, height2, bArr, i + 1, 2);
            PlaneCopier.copyPlane(planes[2], width2, height2, bArr, i, 2);
        }
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.rewind();
        int limit2 = wrap.limit();
        byte[] bArr2 = new byte[limit2];
        wrap.get(bArr2, 0, limit2);
        try {
            // Format 17 is ImageFormat.NV21, which matches the Y-then-VU layout built above; the
            // JPEG quality is 80.
            YuvImage yuvImage = new YuvImage(bArr2, 17, width, height, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            byteArrayOutputStream.close();
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            // Scaling by 1 keeps the size, so only the rotation changes the bitmap; for example,
            // 90 degrees turns 640x480 into 480x640.
            matrix.postScale(1.0f, 1.0f);
            bitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
            // createBitmap may return its source unchanged, so the decoded bitmap is recycled only
            // when a new one was made.
            if (bitmap != decodeByteArray) {
                decodeByteArray.recycle();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * The closed check and the scheduling happen inside one lock on the scanner. A closed scanner,
     * or an image under 32 pixels on either side, becomes a failed Task instead of an exception,
     * so it flows through the same listeners as a real result.
     */
    public final void runDetection(ScanImage scanImage, ImageProxy imageProxy, int i, boolean z) {
        Task addOnCompleteListener;
        synchronized (this.detector) {
            Preconditions.checkNotNull(scanImage, "InputImage can not be null");
            if (this.detector.closed.get()) {
                addOnCompleteListener = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else if (scanImage.width < 32 || scanImage.height < 32) {
                addOnCompleteListener = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
            } else {
                Detector detector = this.detector;
                addOnCompleteListener = detector.runner.run(detector.executor, new DetectCallable(detector, scanImage), detector.cancellationSource.getToken());
            }
        }
        // z, i, the image and the proxy go to ScanResultListener for the success case. The failure
        // listener gets the ScanCallback and the completion listener gets the proxy, which analyze
        // does not close on this path.
        Task addOnSuccessListener = addOnCompleteListener.addOnSuccessListener(new ScanResultListener(this, z, i, scanImage, imageProxy));
        ScanCallback scanCallback = this.listener;
        // Throws NullPointerException when no callback was supplied, before the failure and
        // completion listeners are attached.
        Objects.requireNonNull(scanCallback);
        addOnSuccessListener.addOnFailureListener(new AppsObserver(scanCallback, 25)).addOnCompleteListener(new AppsObserver(imageProxy, 26));
    }

    @Override // core.ImageAnalyzer
    public final void analyze(ImageProxy imageProxy) {
        boolean z = false;
        if (!this.active) {
            imageProxy.close();
            return;
        }
        if (this.firstFrame) {
            this.firstFrame = false;
            this.firstFrameTime = System.currentTimeMillis();
        }
        Image image = imageProxy.getImage();
        if (image == null) {
            imageProxy.close();
            return;
        }
        // Reading plane 0 into bArr advances its buffer position, which is why both image branches
        // below rewind before use. For YUV frames this is the luma plane, so the byte average
        // measures brightness.
        ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
        byte[] bArr = new byte[buffer.capacity()];
        buffer.get(bArr);
        int i = 0;
        // Each byte is read unsigned before summing; for example, 1000 bytes summing to 40000
        // average 40, which counts as dark.
        for (int i2 = 0; i2 < bArr.length; i2++) {
            i = (i + (bArr[i2] & 255)) | 0;
        }
        // a frame whose average luminance is 45 or less counts as dark
        boolean z2 = bArr.length != 0 && i / bArr.length <= 45;
        // An empty buffer leaves both the counter and isDark untouched.
        if (bArr.length != 0) {
            if (z2) {
                int i3 = this.darkFrameCount;
                if (i3 < 15) {
                    this.darkFrameCount = i3 + 1;
                }
            } else {
                this.darkFrameCount = 0;
            }
            // isDark turns true only after 15 dark frames in a row, and turns false on the first
            // bright frame, since that resets the counter to 0.
            boolean z3 = this.darkFrameCount >= 15;
            if (z3 != this.isDark && this.darkListener != null) {
                this.isDark = z3;
                // The change is posted to the main thread rather than handled here.
                this.handler.post(new BackgroundTask(this, 17));
            }
        }
        // Dark frames are never scanned, even before the 15-frame streak is reached.
        if (z2) {
            imageProxy.close();
            return;
        }
        this.lastFrameTime = System.currentTimeMillis();
        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Preconditions.checkNotNull(image, "Please provide a valid image");
        // z is still false here, so only the four right angles pass.
        Preconditions.checkArgument((rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270) ? true : z, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        // 256 is ImageFormat.JPEG and 35 is ImageFormat.YUV_420_888.
        Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
        Image.Plane[] planes = image.getPlanes();
        ScanImage scanImage1;
        int limit;
        if (image.getFormat() == 256) {
            limit = image.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes2 = image.getPlanes();
            if (planes2 == null || planes2.length != 1) {
                throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
            }
            ByteBuffer buffer2 = planes2[0].getBuffer();
            // Rewinding undoes the read done for the brightness check; without it remaining()
            // would be 0 and nothing would be decoded.
            buffer2.rewind();
            byte[] bArr2 = new byte[buffer2.remaining()];
            buffer2.get(bArr2);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr2, 0, bArr2.length);
            int width = image.getWidth();
            int height = image.getHeight();
            Bitmap createBitmap;
            if (rotationDegrees == 0) {
                // The decoded JPEG is cut to the Image's reported size; with a rotation, the
                // matrix also turns it, and the true flag asks for filtering.
                createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height, matrix, true);
            }
            scanImage1 = new ScanImage(createBitmap);
        } else {
            // The YUV planes are rewound so the scanner reads from their start, not from where the
            // brightness read left plane 0.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    plane.getBuffer().rewind();
                }
            }
            int width2 = image.getWidth();
            int height2 = image.getHeight();
            scanImage1 = new ScanImage(image, width2, height2, rotationDegrees);
            // The byte count passed on below is the Y-plane limit times 3/2; for example, 307200
            // becomes 460800 for 640x480. For JPEG it is the compressed size.
            limit = ((image.getPlanes()[0].getBuffer().limit() * 3) / 2);
        }
        zzii.zza(zzig.zzb("vision-common"), image.getFormat(), 5, elapsedRealtime, image.getHeight(), image.getWidth(), limit, rotationDegrees);
        // Passes 0 as the int argument and true as the flag, which runDetection forwards to
        // ScanResultListener.
        runDetection(scanImage1, imageProxy, 0, true);
    }

    /**
     * Matches by raw value only: TextUtils.equals counts two null raw values as equal, and an
     * empty list never matches.
     */
    public final boolean isDuplicate(Barcode barcode) {
        ArrayList arrayList = this.lastResults;
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(((Barcode) it.next()).data.getRawValue(), barcode.data.getRawValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the scanner's barcodes into ZXing Results and parallel grayscale crops, then hands the
     * crops, Results, original list and proxy to the listener in one call. i is the inset in
     * pixels that each crop keeps from every bitmap edge. One unsupported format throws
     * DecodeException, and the listener is not called for that batch.
     */
    public final void processResults(List list, ScanImage scanImage, ImageProxy imageProxy, int i) throws DecodeException {
        Bitmap cropBitmap;
        Bitmap croppedBitmap;
        ArrayList arrayList = new ArrayList(list.size());
        ArrayList arrayList2 = new ArrayList(list.size());
        // One bitmap of the whole frame is shared by all barcodes and recycled after the loop;
        // when it is null, each crop entry is null.
        Bitmap bitmap = imageToBitmap(scanImage, imageProxy);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Barcode barcode = (Barcode) it.next();
            String rawValue = barcode.data.getRawValue();
            // An empty raw value falls back to the display value.
            if (TextUtils.isEmpty(rawValue)) {
                rawValue = barcode.data.getDisplayValue();
            }
            byte[] rawBytes = barcode.data.getRawBytes();
            int format = barcode.data.getFormat();
            // zero and values above 4096 are treated as an unknown format
            int formatCode = -1;
            if (format <= 4096 && format != 0) {
                formatCode = format;
            }
            int resultFormat;
            // Maps the scanner's single-bit format codes to 1-based positions in ZXing's
            // BarcodeFormat order; for example, code 1 gives 5, used below as values()[4]. A code
            // outside these thirteen, such as 3, or 8192 (which becomes -1 above), throws.
            switch (formatCode) {
                case 1:
                    resultFormat = 5;
                    break;
                case 2:
                    resultFormat = 3;
                    break;
                case 4:
                    resultFormat = 4;
                    break;
                case 8:
                    resultFormat = 2;
                    break;
                case 16:
                    resultFormat = 6;
                    break;
                case 32:
                    resultFormat = 8;
                    break;
                case 64:
                    resultFormat = 7;
                    break;
                case 128:
                    resultFormat = 9;
                    break;
                case 256:
                    resultFormat = 12;
                    break;
                case 512:
                    resultFormat = 15;
                    break;
                case 1024:
                    resultFormat = 16;
                    break;
                case 2048:
                    resultFormat = 11;
                    break;
                case 4096:
                    resultFormat = 1;
                    break;
                default:
                    throw new DecodeException("Unsupported format:" + formatCode);
            }
            // The raw bytes are copied so the Result does not share the barcode's array, and the
            // Result carries no corner points.
            Result barcodeItem = new Result(rawValue, rawBytes != null ? Arrays.copyOf(rawBytes, rawBytes.length) : null, new ResultPoint[0], BarcodeFormat.values()[resultFormat - 1]);
            arrayList.add(barcodeItem);
            Rect rect2 = barcode.data.getBoundingBox();
            if (bitmap != null) {
                if (rect2 != null) {
                    try {
                        // square crop around the barcode with a quarter margin, kept i pixels inside the frame
                        int centerX = rect2.centerX();
                        int centerY = rect2.centerY();
                        // For example, take a 1000x800 bitmap, i = 10, and a box centred at (20,
                        // 300) sized 80x40. The side is 80 + 20 = 100. The left edge, -30, is
                        // below 10, so it becomes 10 and the right edge becomes min(110, 990) =
                        // 110. Top 250 and bottom 350 need no change, giving a 100x100 crop.
                        int max = Math.max(rect2.width(), rect2.height());
                        int i2 = max + (max / 4);
                        int i3 = centerX - (i2 / 2);
                        int i4 = centerY - (i2 / 2);
                        int i5 = centerX + (i2 / 2);
                        int i6 = centerY + (i2 / 2);
                        int width = bitmap.getWidth() - i;
                        if (i3 < i) {
                            i3 = i;
                            i5 = Math.min(i2 + i3, width);
                        } else if (i5 > width) {
                            i3 = Math.max(width - i2, i);
                            i5 = width;
                        }
                        int height = bitmap.getHeight() - i;
                        if (i4 < i) {
                            i4 = i;
                            i6 = Math.min(i2 + i4, height);
                        } else if (i6 > height) {
                            i4 = Math.max(height - i2, i);
                            i6 = height;
                        }
                        cropBitmap = Bitmap.createBitmap(bitmap, i3, i4, i5 - i3, i6 - i4);
                    } catch (Exception e) {
                        cropBitmap = bitmap;
                    }
                } else {
                    cropBitmap = bitmap;
                }
                // Drawing through a zero-saturation color matrix copies the crop as grayscale into
                // a new ARGB_8888 bitmap of the same size.
                Bitmap createBitmap = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                canvas.drawBitmap(cropBitmap, 0.0f, 0.0f, paint);
                // The crop is recycled once copied, but never the shared frame bitmap, which later
                // barcodes still need.
                if (cropBitmap != bitmap) {
                    cropBitmap.recycle();
                }
                croppedBitmap = createBitmap;
            } else {
                croppedBitmap = null;
            }
            arrayList2.add(croppedBitmap);
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The crop list and the Result list have one entry per input barcode, in the same order.
        this.listener.onBarcodesDetected(arrayList2, arrayList, list, imageProxy);
    }
}

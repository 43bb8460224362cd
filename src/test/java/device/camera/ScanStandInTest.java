package device.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import barcode.Barcode;
import image.ScanImage;
import scanner.BarcodeScanner;
import scanner.ScannerFactory;

/**
 * The stand-ins for ML Kit (decoding through ZXing) and for the camera device (frames from a
 * picture, through the served CameraX), each on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanStandInTest {

    static Bitmap qr(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @After
    public void tearDown() throws Exception {
        PictureCamera.show(null);
        // CameraX keeps one configured instance per process: let the next test configure its own
        waitFor(ProcessCameraProvider.shutdown());
    }

    @Test
    public void mlKitStandInReadsOneCodeFromAPicture() throws Exception {
        List<Barcode> barcodes = new ScannerFactory(BarcodeScanner.DEFAULT_FORMAT).detect(new ScanImage(qr("https://example.com/a", 300)));
        assertEquals(1, barcodes.size());
        Barcode barcode = barcodes.get(0);
        assertEquals("https://example.com/a", barcode.data.getRawValue());
        assertEquals(Barcode.FORMAT_QR_CODE, barcode.data.getFormat());
        assertNotNull(barcode.data.getRawBytes());
        Rect box = barcode.data.getBoundingBox();
        assertTrue(box.width() > 100 && box.left >= 0 && box.right <= 300);
    }

    @Test
    public void mlKitStandInReadsSeveralCodes() throws Exception {
        Bitmap picture = Bitmap.createBitmap(700, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr("first", 300), 0, 10, null);
        canvas.drawBitmap(qr("second", 300), 390, 10, null);
        List<String> values = new ArrayList<>();
        for (Barcode barcode : new ScannerFactory(BarcodeScanner.DEFAULT_FORMAT).detect(new ScanImage(picture))) {
            values.add(barcode.data.getRawValue());
        }
        assertTrue(values.toString(), values.contains("first") && values.contains("second"));
    }

    @Test
    public void cameraStandInFeedsAnalysisAndReportsControls() throws Exception {
        PictureCamera.show(qr("WIFI:S:home;T:WPA;P:secret;;", 400));
        ProcessCameraProvider.configureInstance(PictureCameraConfig.create());
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        ProcessCameraProvider provider = waitFor(future);

        ImageAnalysis analysis = new ImageAnalysis.Builder().build();
        AtomicReference<String> decoded = new AtomicReference<>();
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), image -> {
            List<Barcode> found = new ScannerFactory(BarcodeScanner.DEFAULT_FORMAT).detect(new ScanImage(image.getImage(), image.getWidth(), image.getHeight(), image.getImageInfo().getRotationDegrees()));
            if (!found.isEmpty()) {
                decoded.compareAndSet(null, found.get(0).data.getRawValue());
            }
            image.close();
        });
        Owner owner = new Owner();
        Camera camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis);
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        for (int i = 0; i < 100 && decoded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", decoded.get());

        camera.getCameraControl().enableTorch(true);
        camera.getCameraControl().setLinearZoom(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), camera.getCameraInfo().getTorchState().getValue());
        ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
        assertEquals(0.5f, zoom.getLinearZoom(), 0.01f);
        provider.unbindAll();
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    static <T> T waitFor(ListenableFuture<T> future) throws Exception {
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future.get();
    }

    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.CREATED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}

/*
 * Runs the app's scan paths end to end and checks the result screen's intent each one starts. qr
 * draws a code as a bitmap. Camera tests hand that bitmap to PictureCamera.show and configure
 * ProcessCameraProvider with PictureCameraConfig before starting CaptureActivity. Picture tests
 * write a PNG to the cache folder and open CropImageActivity on its URI through scanPicture.
 * waitForStarted drains started intents until one targets ScanResultActivity, and idleUntil polls
 * other conditions while the main looper advances. tearDown clears the shown picture and shuts the
 * camera provider down, so the next test can configure it again.
 */
package app.scan.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.startup.InitializationProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.history.HistoryFragment;
import app.history.MainScreen;
import device.camera.PictureCamera;
import history.HistoryTabFragment;
import device.camera.PictureCameraConfig;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultScreenTest;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

/**
 * The scan jobs as the app runs them: the scan tab's camera (the device stand-in showing a code)
 * and a picture scanned in the crop page, each ending in the result screen being opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanJobsTest {

    /**
     * Encodes text with ZXing at size × size.
     */
    public static Bitmap qr(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Copies the matrix pixel by pixel: set modules become black and all others white,
                // with x as the column. A size of 400 means 160,000 setPixel calls.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Gives every data source a 150 ms length and no preparation delay, so the scan page's beep
     * can be prepared and played.
     */
    @Before
    public void setUp() {
        // the scan page's beep: Robolectric's media player plays any sound it is given
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @After
    public void tearDown() throws Exception {
        // Stops feeding the picture to the camera so no frames carry over into the next test.
        PictureCamera.show(null);
        // configureInstance is accepted again only after shutdown. The loop idles the main looper
        // up to 200 times, with 10 ms real sleeps, while the shutdown future completes.
        ListenableFuture<Void> shutdown = ProcessCameraProvider.shutdown();
        for (int i = 0; i < 200 && !shutdown.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Polls for up to 150 turns. Each turn advances the main looper by 100 ms, then drains every
     * intent started so far and returns the first one aimed at ScanResultActivity. Intents for
     * other screens, and those without a component such as choosers, are skipped and lost. On
     * timeout it returns null, which callers assert against.
     */
    static Intent waitForStarted(android.app.Activity activity) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            while (started != null) {
                if (started.getComponent() != null && ScanResultActivity.class.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
                started = shadowOf(activity).getNextStartedActivity();
            }
            // A real 20 ms pause lets the background decoding threads run between looper turns.
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void cameraScanOfOneCodeOpensItsResult() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Without the camera permission, the scan tab would not bind the camera.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        PictureCamera.show(qr("https://example.com/scan", 400));
        // Must be configured before the activity is built, so that binding picks up this camera
        // configuration.
        ProcessCameraProvider.configureInstance(PictureCameraConfig.create());
        // what the app's startup provider does when the app starts (WorkManager, process lifecycle)
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");

        // setup drives the activity through create, start and resume. The scan tab then binds the
        // camera and decodes the frames it receives.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Intent result = waitForStarted(activity);

        assertNotNull("the result screen was not opened", result);
        assertEquals("https://example.com/scan", result.getStringExtra("rawText"));
        assertEquals("URL", result.getStringExtra("Type"));
        assertEquals("QR_CODE", result.getStringExtra("BarcodeFormat"));
        // The scan is stored in history, and the row id travels along as a string.
        assertNotNull(result.getStringExtra("DBItemID"));
    }

    /** A picture of the code scanned in the crop page, as the gallery scan does; the result screen's intent. */
    public static Intent scanPicture(String text) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The same cache file name is used in each test, and each write replaces the previous
        // picture.
        File file = new File(application.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // a 600 px picture with the code in its middle, well inside the crop page's scan area
            Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(picture);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(qr(text, 300), 150, 150, null);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(application, CropImageActivity.class).setData(Uri.fromFile(file));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Lets the crop page load and decode the picture file; bitmap is null until that has
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull("the picture was not loaded", activity.bitmap);

        // The scan button decodes the picture the crop page is showing.
        activity.findViewById(R.id.tvScan).performClick();
        Intent result = waitForStarted(activity);
        assertNotNull("the result screen was not opened", result);
        return result;
    }

    @Test
    public void pictureScanInTheCropPageOpensItsResult() throws Exception {
        // The wifi string must come back split into its network name and password extras.
        Intent result = scanPicture("WIFI:S:home;T:WPA;P:secret;;");
        assertEquals("Wifi", result.getStringExtra("Type"));
        assertEquals("home", result.getStringExtra("wifi_ssid"));
        assertEquals("secret", result.getStringExtra("wifi_pass"));
    }

    @Test
    public void aPinchStartedWithFingersTogetherDragsAndAWiderOneZooms() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File file = new File(application.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr("pinch", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(application, CropImageActivity.class).setData(Uri.fromFile(file));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The picture's starting matrix values, compared against after each gesture.
        float[] start = new float[9];
        activity.picView.getImageMatrix().getValues(start);

        // the second finger lands 5 px from the first, then the fingers spread
        touch(activity, android.view.MotionEvent.ACTION_DOWN, 100, 100);
        // Index 1 is shifted into the pointer-index bits, so this is the second finger going down
        // (5 | 1 << 8 = 261). The fingers start 5 px apart.
        touch(activity, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 105);
        // The second finger moves to 300. Because the gesture began with the fingers almost
        // together, it is taken as a drag and the scale must stay the same.
        touch(activity, android.view.MotionEvent.ACTION_MOVE, 100, 300);
        float[] values = new float[9];
        activity.picView.getImageMatrix().getValues(values);
        assertEquals(start[android.graphics.Matrix.MSCALE_X], values[android.graphics.Matrix.MSCALE_X], 0.001f);
        // ACTION_UP takes one pointer in touch, which ends the gesture before the next one starts.
        touch(activity, android.view.MotionEvent.ACTION_UP, 100, 300);

        // fingers 100 px apart spread to 200 px: the picture doubles
        touch(activity, android.view.MotionEvent.ACTION_DOWN, 100, 100);
        // This time the fingers start 100 px apart, at x 100 and 200.
        touch(activity, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        touch(activity, android.view.MotionEvent.ACTION_MOVE, 100, 300);
        activity.picView.getImageMatrix().getValues(values);
        // Moving the second finger to 300 gives a 200 px spread: 200 / 100 = 2, so the horizontal
        // scale doubles.
        assertEquals(2 * start[android.graphics.Matrix.MSCALE_X], values[android.graphics.Matrix.MSCALE_X], 0.001f);
    }

    /** A touch on the crop page's picture: one finger at x0, or two on one line at x0 and x1. */
    private static void touch(CropImageActivity activity, int action, float x0, float x1) {
        // DOWN and UP carry one pointer and every other action carries two. This matches how the
        // gestures above use it.
        int count = action == android.view.MotionEvent.ACTION_DOWN || action == android.view.MotionEvent.ACTION_UP ? 1 : 2;
        android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new android.view.MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            // Every pointer sits at y 100, so the distance between fingers is just x1 − x0.
            coords[i].y = 100;
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Builds the event with the same down and event time and no meta state or buttons, unit
        // precision, and zero device, edge flags, source and flags. It goes straight to the
        // picture view, bypassing the activity.
        activity.picView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the result screen shows the picture of the code
    public void scannedPhoneAddStartsAnInsertContactWithTheNumber() throws Exception {
        // The scanned intent is reused to start the result screen, and action finds the button
        // with this label.
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, scanPicture("tel:+15550100")).setup().get();
        ScanResultScreenTest.action(screen, R.string.function_text_add).performClick();
        Intent insert = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        // The add action must pass the dialed number through unchanged as the phone extra of an
        // insert-or-edit intent.
        assertEquals("+15550100", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedTextWebSearchAsksForTheWholeText() throws Exception {
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, scanPicture("fish & chips")).setup().get();
        ScanResultScreenTest.action(screen, R.string.function_text_web_search).performClick();
        // The text has an ampersand, and the q parameter must still return all of it, so the value
        // is encoded rather than split at "&".
        assertEquals("fish & chips", shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("q"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wifiCodeOpenedFromHistoryCopiesItsPasswordAndConnects() throws Exception {
        // A fresh database, so the scanned page lists only the code scanned next.
        MainScreen.reset();
        // Scanning the picture also stores the scan in history, which the scanned page (inner page
        // 0) then lists.
        scanPicture("WIFI:S:HomeNet;T:WPA;P:pw12345;;");
        CaptureActivity main = MainScreen.open(2);
        HistoryFragment scanned = (HistoryFragment) ((HistoryTabFragment) main.fragments.get(2)).pages.get(0);
        MainScreen.waitFor(() -> scanned.adapter != null && scanned.adapter.getItemCount() == 1);
        MainScreen.layout(scanned.recyclerView);
        scanned.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = MainScreen.nextStarted(main);
        // Opening from history marks the intent, and the result screen is then built from that
        // very intent.
        assertTrue(open.getBooleanExtra("isFromHistory", false));

        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, open).setup().get();
        ScanResultScreenTest.action(screen, R.string.function_text_copy_password).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action places only the password on the clipboard.
        assertEquals("pw12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ScanResultScreenTest.action(screen, R.string.function_text_connect).performClick();
        WifiManager wifi = (WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Connecting adds the network in the background, so this waits until a network is
        // configured.
        idleUntil(() -> !wifi.getConfiguredNetworks().isEmpty());
        // The name and key are stored with surrounding double quotes, the form WifiConfiguration
        // uses for plain-text values.
        assertEquals("\"HomeNet\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertEquals("\"pw12345\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
    }

    /**
     * The same start-up as the camera test, with the given picture handed to PictureCamera.show.
     * It returns the ScanFragment found among the activity's fragments, or null if there is none.
     */
    static ScanFragment startScanTab(Bitmap picture) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        PictureCamera.show(picture);
        ProcessCameraProvider.configureInstance(PictureCameraConfig.create());
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScanFragment) {
                return (ScanFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Up to 150 turns of 100 ms looper time plus a 20 ms real sleep. It returns quietly on
     * timeout, and the caller's assertions report what did not happen.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void theScanLineStillDrawsWhenItsViewIsAttachedAgain() throws Exception {
        MainScreen.reset();
        // Tab 0 is the scan tab, and scanner_frame is the view that draws the scan line.
        qrcode.reader.barcode.scanner.module.scan.ScannerView scanLine = MainScreen.open(0).findViewById(R.id.scanner_frame);
        android.view.ViewGroup parent = (android.view.ViewGroup) scanLine.getParent();
        int index = parent.indexOfChild(scanLine);
        // twice: once the screen has started, the first reattach caches the picture and the second gets it back
        for (int i = 0; i < 2; i++) {
            parent.removeView(scanLine);
            parent.addView(scanLine, index);
        }
        assertFalse("the scan line's bitmap was recycled", scanLine.scanLineBitmap.isRecycled());
    }

    @Test
    public void flashlightAndZoomGoThroughTheCamera() throws Exception {
        ScanFragment fragment = startScanTab(null);
        // cameraInfoProvider is set once the camera is bound; until then the camera steps below
        // would have nothing to act on.
        idleUntil(() -> fragment.cameraInfoProvider != null);
        assertNotNull("the camera was not bound", fragment.cameraInfoProvider);

        fragment.flashlightButton.performClick();
        idleUntil(() -> fragment.isReady);
        // A torch state of 1 is CameraX's TorchState.ON.
        assertEquals(Integer.valueOf(1), fragment.cameraInfoProvider.getCameraInfo().getTorchState().getValue());

        // Calls the slider listener as if the user had moved it to the middle. The zoom is set
        // from this value, and the linear zoom must follow it to 0.5.
        new app.ui.listeners.ConfigHolder(fragment).onValueChange(fragment.focusSlider, 0.5f, true);
        idleUntil(() -> fragment.focusSlider.getValue() == 0.5f);
        assertEquals(0.5f, fragment.cameraInfoProvider.getCameraInfo().getZoomState().getValue().getLinearZoom(), 0.01f);
        assertEquals(0.5f, fragment.focusSlider.getValue(), 0.01f);
    }

    @Test
    public void severalCodesShowMarkersAndATapOpensOne() throws Exception {
        // Two 300 px codes side by side at x 20–320 and 400–700, both at y 50–350, with an 80 px
        // white gap between them.
        Bitmap picture = Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(picture);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr("first code", 300), 20, 50, null);
        canvas.drawBitmap(qr("second code", 300), 400, 50, null);
        ScanFragment fragment = startScanTab(picture);
        // One marker is drawn per decoded code, so two codes give two graphics, and the multi-code
        // hint is shown.
        idleUntil(() -> fragment.graphicOverlay.graphics.size() == 2);
        assertEquals(2, fragment.graphicOverlay.graphics.size());
        assertEquals(android.view.View.VISIBLE, fragment.multipleBarcodeHint.getVisibility());

        // Taps the centre of the second marker. A lone ACTION_UP at that point is enough for the
        // overlay to pick the code.
        BarcodeMarker marker = (BarcodeMarker) fragment.graphicOverlay.graphics.get(1);
        float x = marker.bounds.centerX();
        float y = marker.bounds.centerY();
        long now = android.os.SystemClock.uptimeMillis();
        fragment.graphicOverlay.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Intent result = waitForStarted(fragment.requireActivity());

        assertNotNull("the result screen was not opened", result);
        // Markers and historyItems share indexes, so the opened text must be the second decoded
        // result.
        assertEquals(((com.google.zxing.Result) fragment.historyItems.get(1)).getText(), result.getStringExtra("rawText"));
    }

    @Test
    public void batchScanCollectsEachCodeOnceAndOpensTheList() throws Exception {
        ScanFragment fragment = startScanTab(null);
        try {
            // Batch mode is switched on before any code is in view, which also sets the static
            // hint flag.
            fragment.batchScanButton.performClick();
            assertTrue(ScanFragment.isHintShown);
            // the camera sees the code once batch mode is on
            PictureCamera.show(qr("batch code", 400));
            idleUntil(() -> fragment.batchList != null && !fragment.batchList.isEmpty() && fragment.batchLayout.getVisibility() == android.view.View.VISIBLE);
            // later frames show the same code again; it is kept once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(1, fragment.batchList.size());
            assertEquals("1", fragment.countView.getText().toString());

            fragment.batchLayout.performClick();
            Intent list = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            // Drains started intents until the batch list screen is found; any other screens
            // started first are skipped.
            while (list != null && !qrcode.reader.barcode.scanner.module.history.BatchScanResultListActivity.class.getName().equals(list.getComponent().getClassName())) {
                list = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            }
            assertNotNull("the batch list was not opened", list);
            // The list screen is given the first batch row's id to start from.
            assertNotNull(list.getStringExtra("row_start_id"));
        } finally {
            // isHintShown is static and would otherwise leak into later tests.
            ScanFragment.isHintShown = false;
        }
    }

    @Test
    public void aPictureWithoutACodeShowsTheFailureDialog() throws Exception {
        // reset clears FileProvider's static path cache, which holds the files folder of an
        // earlier test.
        MainScreen.reset(); // the feedback mail attaches the picture through the app's FileProvider
        Application application = RuntimeEnvironment.getApplication();
        File file = new File(application.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A plain white 400 px picture, so decoding finds no code and the failure dialog
            // appears instead of the result screen.
            Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(application, CropImageActivity.class).setData(Uri.fromFile(file));
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        activity.findViewById(R.id.tvScan).performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no failure dialog", dialog);
        // The failure dialog offers a retry button alongside feedback.
        assertNotNull(dialog.findViewById(R.id.tvRetry));

        dialog.findViewById(R.id.tvFeedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        // The feedback button starts a mail intent with the picture attached as a stream extra.
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

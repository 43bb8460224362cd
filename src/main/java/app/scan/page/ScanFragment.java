/*
 * Runs the camera scan page: onCreate starts a single-thread executor for frame analysis, and
 * onCreateView inflates the layout, wires listeners told apart by kind numbers and checks the
 * camera permission. Once permission is granted, bindCamera waits for the ProcessCameraProvider
 * future and buildImageAnalysis feeds frames to a BarcodeAnalyzer on that executor. onResume,
 * onPause and onDestroy step the LifecycleRegistry held by lifecycleHolder, so anything bound to
 * it follows the page. Decoded results reach openScanResult, which stores them in history and
 * either launches the result screen or switches tabs for one-time password codes.
 */
package app.scan.page;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import com.adsdk.android.ads.gdpr.OxConsentManager;
import com.google.android.material.slider.Slider;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import barcode.BarcodeFormatUtil;
import app.ads.MultiTaskHandler;
import app.scan2.ScanBitmapBinder;
import app.callbacks.MultiHelper;
import camera.FutureListener;
import gesture.ScaleGestureListener;
import handlers.ResultHandler;
import helper.CancelListener;
import app.intent.IntentHelper;
import app.history.DialogClickListener;
import app.history.HistoryStore;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import app.ui.listeners.ConfigHolder;
import app.authenticator.MineFragment;
import observer.AppsObserver;
import h8.PermissionRequest;
import app.menu.callbacks.ResultDisplay;
import analytics.Analytics;
import app.ui.ClickHandler;
import app.version.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.IndicatorTextView;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;
import qrcode.reader.barcode.scanner.module.scan.GraphicOverlay;
import qrcode.reader.barcode.scanner.module.scan.ScannerView;

public class ScanFragment extends Fragment {
    /**
     * Static, so every instance shares it; each updateMenuLayout call sets it back to false.
     */
    public static boolean isHintShown = false;
    /**
     * Wall-clock milliseconds of the most recent onResume, shared by all instances because it is
     * static.
     */
    public static long lastResumeTime = 0;

    public PreviewView previewView;
    public ScannerView scannerFrame;
    public GraphicOverlay graphicOverlay;
    public ImageView frameImage;
    public TextView multipleBarcodeHint;

    public CameraSelector cameraSource = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * Created in onCreate and shut down in onDestroy; being single-threaded, the analyzer it runs
     * handles camera frames one at a time, off the main thread.
     */
    public ExecutorService cameraExecutor;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread; message 0 is a 10 s
     * timer that onResume re-arms and onPause cancels.
     */
    public final ResultHandler uiHandler = new ResultHandler(this, Looper.getMainLooper(), 4);
    /**
     * Replaced on every buildImageAnalysis call; onResume sets active and firstFrame again on
     * whichever instance is current.
     */
    public BarcodeAnalyzer analyzer;

    public boolean isResumed = true;
    /**
     * Cleared on every onResume.
     */
    public boolean isCapturing;

    /**
     * observeCameraState does nothing while this is null.
     */
    public Camera cameraInfoProvider;
    /**
     * When non-null, its registry is moved to RESUMED, CREATED and DESTROYED by this fragment's
     * own callbacks, so the camera use bound to it starts and stops with the page.
     */
    public RegistryOwner lifecycleHolder;

    /**
     * Launchers are registered as field initializers because registerForActivityResult has to run
     * before the fragment is created; each result goes to a ScanPageCallbacks with its own kind.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanPageCallbacks(this, 4));

    public BeepVibrator scanSound;
    public MultiTaskHandler taskHandler;
    /**
     * Launches the result screen from openScanResult; its results go to kind 7.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanPageCallbacks(this, 7));
    public final ActivityResultLauncher feedbackLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanPageCallbacks(this, 5));
    public final ActivityResultLauncher batchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanPageCallbacks(this, 6));

    public ConstraintLayout menuLayout;
    public TextView batchScanButton;
    public View dividerView;

    public IndicatorTextView feedbackEntry;
    public ViewGroup noCameraPermissionLayout;
    public ConstraintLayout sliderLayout;
    public Slider focusSlider;

    public IndicatorTextView flashlightButton;

    public ConstraintLayout batchLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView displayView;
    public TextView countView;
    /**
     * Items gathered in batch mode: cleared when batch mode is turned off, checked in onResume to
     * decide whether the timer is armed, and dropped in onDestroy.
     */
    public ArrayList batchList;
    public boolean isReady;
    public List selectedItems;

    public List historyItems;

    public List pendingResults;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists so buildImageAnalysis always has an executor to hand to
        // CameraX.
        cameraExecutor = Executors.newSingleThreadExecutor();
        scanSound = new BeepVibrator(getActivity());
        Analytics.logEvent("scan_page_show");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_scanner_v2, container, false);
        previewView = view.findViewById(R.id.preview_view);
        scannerFrame = view.findViewById(R.id.scanner_frame);

        graphicOverlay = view.findViewById(R.id.graphic_overlay);
        graphicOverlay.setOnClickListener(new ScanPageCallbacks(this, 8));

        feedbackEntry = view.findViewById(R.id.tv_feedback_entry);
        feedbackEntry.setOnClickListener(new ScanPageClickListener(this, 5));

        frameImage = view.findViewById(R.id.iv_frame_img);
        multipleBarcodeHint = view.findViewById(R.id.tv_scan_multiple_barcode_hint);

        TextView imageScan = view.findViewById(R.id.tv_scan_menu_image_scan);
        flashlightButton = view.findViewById(R.id.tv_scan_menu_flash_light);

        imageScan.setOnClickListener(new ScanPageClickListener(this, 0));
        view.findViewById(R.id.tv_scan_menu_flip).setOnClickListener(new ScanPageClickListener(this, 1));
        flashlightButton.setOnClickListener(new ScanPageClickListener(this, 2));

        dividerView = view.findViewById(R.id.v_divider3);
        batchScanButton = view.findViewById(R.id.tv_batch_scan);
        menuLayout = view.findViewById(R.id.v_menu_bg);
        batchScanButton.setOnClickListener(new ScanPageClickListener(this, 3));
        // Applies the current batch-scan setting to the menu as soon as its views are found.
        updateMenuLayout(IntentHelper.isBatchScanEnabled());

        this.noCameraPermissionLayout = view.findViewById(R.id.no_camera_permission_layout);
        this.noCameraPermissionLayout.findViewById(R.id.tv_camera_scan).setOnClickListener(new ScanPageClickListener(this, 6));
        noCameraPermissionLayout.findViewById(R.id.tv_image_scan).setOnClickListener(new ScanPageClickListener(this, 7));

        // Touches on the preview go to TouchFocusListener, which also gets a ScaleGestureDetector
        // so pinch gestures are seen.
        previewView.setOnTouchListener(new TouchFocusListener(this, new ScaleGestureDetector(getContext(), new ScaleGestureListener(this, 1))));

        sliderLayout = view.findViewById(R.id.cl_slider_layout);
        focusSlider = view.findViewById(R.id.slider_focus_metering);
        // Slider value changes go to ConfigHolder; the touch listener added next has empty
        // methods.
        focusSlider.addOnChangeListener(new ConfigHolder(this));
        focusSlider.addOnSliderTouchListener(new FocusSliderListener());

        batchLayout = view.findViewById(R.id.batch_layout);
        iconView = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
        displayView = view.findViewById(R.id.tv_display);
        countView = view.findViewById(R.id.tv_count);
        batchLayout.setOnClickListener(new ScanPageClickListener(this, 4));

        // false means no rationale dialog: a missing permission is requested straight away.
        checkCameraPermission(false);
        return view;
    }

    /**
     * Can run before the views exist, hence the null checks; e.g. with every view null it only
     * resets the hint flag and clears batchList when batch mode is off.
     */
    public final void updateMenuLayout(boolean batchMode) {
        isHintShown = false;
        if (batchScanButton != null) {
            // Puts the batch button back to its normal icon whatever the mode.
            batchScanButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_v10_batch_scan_normal, 0, 0);
        }
        // Leaving batch mode hides the batch summary panel and empties the collected items,
        // keeping the same list object.
        if(!batchMode) {
            if(batchLayout != null && batchLayout.getVisibility() == View.VISIBLE) {
                batchLayout.setVisibility(View.GONE);
            }
            if(batchList != null) {
                batchList.clear();
            }
        }

        // The remaining steps all depend on the menu background, so nothing after this runs
        // without it.
        if(menuLayout == null) return;
        // The cast assumes the menu sits in a ConstraintLayout.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) menuLayout.getLayoutParams();
        // Narrower side margins when the batch scan entry is shown
        if (batchMode) {
            // With the batch entry shown the menu has 35 dp on each side, otherwise 60 dp; dpToPx
            // turns these into pixels for the current screen density.
            params.setMargins(IntentHelper.dpToPx(getResources(), 35), 0, IntentHelper.dpToPx(getResources(), 35), 0);
        } else {
            params.setMargins(IntentHelper.dpToPx(getResources(), 60), 0, IntentHelper.dpToPx(getResources(), 60), 0);
        }
        if (dividerView != null) {
            // The divider and the batch button are shown or hidden together with batch mode.
            dividerView.setVisibility(batchMode ? View.VISIBLE : View.GONE);
        }
        if (batchScanButton != null) {
            batchScanButton.setVisibility(batchMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // Re-enables analysis and marks the next frame as the first one after resuming.
        if(analyzer != null) {
            analyzer.active = true;
            analyzer.firstFrame = true;
        }

        // Resumes the scan-line animation where it was paused, if there is one.
        ValueAnimator scanLineAnim = scannerFrame.animator;
        if(scanLineAnim != null) scanLineAnim.resume();

        if(lifecycleHolder != null) {
            // Steps the registry through STARTED before RESUMED; any exception from the state
            // change is dropped so the rest of onResume still runs.
            LifecycleRegistry registry = lifecycleHolder.registry;
            try {
                registry.setCurrentState(Lifecycle.State.STARTED);
                registry.setCurrentState(Lifecycle.State.RESUMED);
            } catch(Exception e) {}
            // The slider goes back to 0 on each resume, but only when a camera lifecycle holder
            // exists.
            focusSlider.setValue(0.0f);
        }

        ValueAnimator overlayAnim = graphicOverlay.animator;
        // Stops any running overlay animation and, while holding the overlay's lock, removes all
        // drawn graphics so nothing from the last scan stays on screen.
        if(overlayAnim != null && overlayAnim.isRunning()) {
            graphicOverlay.animator.cancel();
        }
        synchronized(graphicOverlay.lock) {
            graphicOverlay.graphics.clear();
        }
        // postInvalidate schedules a redraw of the now empty overlay.
        graphicOverlay.postInvalidate();
        lastResumeTime = System.currentTimeMillis();
        // Removing first means at most one message 0 is pending; e.g. a resume at time t with no
        // batch items delivers it at t + 10000 ms unless onPause removes it.
        uiHandler.removeMessages(0);
        if(batchList == null || batchList.isEmpty()) {
            uiHandler.sendEmptyMessageDelayed(0, 10000L);
        }
        // Clears the still frame, leaving a transparent background over the live preview.
        if(frameImage != null) {
            frameImage.setImageBitmap(null);
            frameImage.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Puts the page back into its live scanning state: menu and slider visible, multi-barcode
        // hint hidden.
        isCapturing = false;
        menuLayout.setVisibility(View.VISIBLE);
        sliderLayout.setVisibility(View.VISIBLE);
        multipleBarcodeHint.setVisibility(View.GONE);

    }

    @Override
    public final void onPause() {
        LifecycleRegistry registry;
        super.onPause();

        // Moves the registry down through STARTED to CREATED; exceptions are dropped as in
        // onResume.
        if(lifecycleHolder != null) {
            registry = lifecycleHolder.registry;
            try {
                registry.setCurrentState(Lifecycle.State.STARTED);
                registry.setCurrentState(Lifecycle.State.CREATED);
            } catch(Exception exception) {}
        }
        // The feedback entry is hidden on pause.
        if(feedbackEntry != null && feedbackEntry.getVisibility() == View.VISIBLE) {
            feedbackEntry.setVisibility(View.GONE);
        }
        // Cancels the pending timer so it cannot fire while the page is in the background.
        uiHandler.removeMessages(0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops the executor from taking new analysis tasks; tasks already queued may
        // still run.
        cameraExecutor.shutdown();
        if(lifecycleHolder != null) {
            try {
                LifecycleRegistry registry = lifecycleHolder.registry;
                // DESTROYED is the last state the registry can reach, after which nothing bound to
                // it is restarted.
                registry.setCurrentState(Lifecycle.State.DESTROYED);
            } catch(Exception e) {
            }
        }
        if(scanSound != null) {
            // Releases the beep and vibration helper.
            scanSound.close();
        }

        if(batchList != null) {
            batchList = null;
        }
    }

    /**
     * requireActivity throws when the fragment is not attached; otherwise the method returns
     * without effect if the activity is destroyed or notifications cannot be posted.
     */
    public final void requestNotificationPermission() {
        if(requireActivity().isDestroyed() || !IntentHelper.canPostNotifications()) {
            return;
        }
        Analytics.logEvent("notifi_permission_get");
        MultiHelper.getInstance().showToolNotification(requireContext());
    }

    /**
     * With permission granted it hides the placeholder, binds the camera and may show the consent
     * dialog; without it the placeholder is shown and either a rationale dialog or a direct
     * request follows.
     */
    public final void checkCameraPermission(boolean showRationale) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (VersionUtils.hasPermission(context, "android.permission.CAMERA")) {
            this.noCameraPermissionLayout.setVisibility(View.GONE);
            bindCamera();
            showConsentIfNeeded();
            return;
        }

        this.noCameraPermissionLayout.setVisibility(View.VISIBLE);

        if (showRationale) {
            // The OK button is handled by DialogClickListener kind 3, Cancel by CancelListener.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.camera_permission_grant_tips)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 3))
                    .setNegativeButton(android.R.string.cancel, new CancelListener(1))
                    .create().show();
            return;
        }

        requestCameraPermission(false);
        Analytics.logEvent("camera_permission_request_launch");
    }

    /**
     * isRetry is handed to the callback, which is both stored on the request and passed to
     * request().
     */
    public final void requestCameraPermission(boolean isRetry) {
        PermissionRequest request = VersionUtils.wrapFragment(this).buildPermissionRequest("android.permission.CAMERA");
        request.callback = new CameraPermissionCallback(this, isRetry);
        request.request(new CameraPermissionCallback(this, isRetry));
    }

    /**
     * Binding is asynchronous: the listener runs on the main executor once the provider future
     * completes, and nothing happens if the fragment is detached.
     */
    public final void bindCamera() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        future.addListener(new FutureListener(11, this, future), ContextCompat.getMainExecutor(context));
    }

    /**
     * Binds the camera first, then shows the tips dialog; the permission placeholder is hidden
     * even when no context is available for the dialog.
     */
    public final void showScanTipsDialog() {
        bindCamera();
        Context context = getContext();
        if(context != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomTipsDialogTheme);
            View dialogView = View.inflate(context, R.layout.dialog_scan_tips, null);
            builder.setView(dialogView);
            Dialog dialog = builder.create();
            dialog.show();
            // Only the start button, handled by ClickHandler kind 12 with this dialog, dismisses
            // it from inside the screen.
            dialog.setCanceledOnTouchOutside(false);
            dialogView.findViewById(R.id.tv_start).setOnClickListener(new ClickHandler(12, this, dialog));
        }
        noCameraPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * Fills an intent with the raw text, format, type and type-specific fields, regenerates a
     * barcode image, stores the scan in history, then launches the result screen unless the text
     * is a one-time password URL.
     */
    public final void openScanResult(Result result, ResultDisplay display, Bitmap bitmap) {
        Bitmap barcodeImage;
        Intent intent = new Intent(getActivity(), ScanResultActivity.class);
        // The scanned image is saved and passed as a Uri only when a bitmap and a context exist;
        // otherwise the "Bitmap" extra is null.
        Uri imageUri = (bitmap == null || getContext() == null) ? null : IntentHelper.saveTempImage(getContext(), bitmap);
        String displayContents = display.getDisplayContents().toString();
        String barcodeFormatName = BarcodeFormatUtil.formatName(result.getBarcodeFormat());

        String encodeType = "";
        intent.putExtra("rawText", result.getText());
        intent.putExtra("Bitmap", imageUri);
        intent.putExtra("BarcodeFormat", barcodeFormatName);
        intent.putExtra("RemarkInfo", encodeType);
        intent.putExtra("favoriteTime", 0);

        String qrType = null;
        String shownContents = displayContents;
        Bundle bundle = new Bundle();
        ParsedResult parsedResult = display.result;
        // One-time password URLs get the type "Authentication", show only their secret and carry
        // an "authenticationFrom" extra.
        if (IntentHelper.isOtpUrl(displayContents)) {
            qrType = "Authentication";
            shownContents = IntentHelper.getOtpSecret(displayContents);
            intent.putExtra("authenticationFrom", IntentHelper.getOtpSecondaryParam(displayContents));
            bundle.putString("type", qrType);
        }
        // Any other scan takes its type from the parsed result's type; the analytics bundle gets
        // the type in both cases.
        if (qrType == null) {
            qrType = com.applovin.mediation.adapters.zxa03.t(parsedResult.getType());
            bundle.putString("type", qrType);
        }

        Analytics.logEvent("scan_success", bundle);
        intent.putExtra("Type", qrType);
        intent.putExtra("DisplayContents", shownContents);
        intent.putExtra("Timestamp", result.getTimestamp());

        // The first matching parsed type wins; each branch adds its own extras and redraws a
        // barcode image from the raw text for the result screen and history.
        if (parsedResult instanceof SMSParsedResult) {
            SMSParsedResult smsResult = (SMSParsedResult) parsedResult;
            intent.putExtra("phoneNumbers", smsResult.getNumbers());
            intent.putExtra("smsBody", smsResult.getBody());
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "SMS", result.getText());
        } else if (parsedResult instanceof AddressBookParsedResult) {
            AddressBookParsedResult contactResult = (AddressBookParsedResult) parsedResult;
            String[] numbers = contactResult.getPhoneNumbers();
            String[] emails = contactResult.getEmails();
            String[] names = contactResult.getNames();
            String note = contactResult.getNote();
            String[] addresses = contactResult.getAddresses();
            String[] addressTypes = contactResult.getAddressTypes();
            // Only the first address and its type are passed on
            String address = (addresses == null || addresses.length < 1) ? null : addresses[0];
            String addressType = (addressTypes == null || addressTypes.length < 1) ? null : addressTypes[0];
            String organization = contactResult.getOrg();
            intent.putExtra("phoneNumbers", numbers);
            intent.putExtra("Emails", emails);
            intent.putExtra("AddressBookNames", names);
            intent.putExtra("AddressBookNickNames", contactResult.getNicknames());
            intent.putExtra("AddressBookPronunciation", contactResult.getPronunciation());
            intent.putExtra("AddressBookPhoneTypes", contactResult.getPhoneTypes());
            intent.putExtra("AddressBookEmailTypes", contactResult.getEmailTypes());
            intent.putExtra("AddressBookNote", note);
            intent.putExtra("AddressBookInstantMessenger", contactResult.getInstantMessenger());
            intent.putExtra("AddressBookAddress", address);
            intent.putExtra("AddressBookAddressType", addressType);
            intent.putExtra("AddressBookOrg", organization);
            intent.putExtra("AddressBookTitle", contactResult.getTitle());
            intent.putExtra("AddressBookUrls", contactResult.getURLs());
            intent.putExtra("AddressBookBirthday", contactResult.getBirthday());
            intent.putExtra("AddressBookGeo", contactResult.getGeo());
            barcodeImage = IntentHelper.createContactQrCode(getActivity(), names, numbers, emails, address, organization, note);
        } else if (parsedResult instanceof TelParsedResult) {
            intent.putExtra("telUri", ((TelParsedResult) parsedResult).getTelURI());
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "Phone", result.getText());
        } else if (parsedResult instanceof GeoParsedResult) {
            GeoParsedResult geoResult = (GeoParsedResult) parsedResult;
            intent.putExtra("geoUri", geoResult.getGeoURI());
            intent.putExtra("latitude", geoResult.getLatitude());
            intent.putExtra("longitude", geoResult.getLongitude());
            intent.putExtra("query", geoResult.getQuery());
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "Text", result.getText());
        } else if (parsedResult instanceof EmailAddressParsedResult) {
            EmailAddressParsedResult emailResult = (EmailAddressParsedResult) parsedResult;
            intent.putExtra("email_getTos", emailResult.getTos());
            intent.putExtra("email_getCCs", emailResult.getCCs());
            intent.putExtra("email_getBCCs", emailResult.getBCCs());
            intent.putExtra("email_getSubject", emailResult.getSubject());
            intent.putExtra("email_getBody", emailResult.getBody());
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "Email", result.getText());
        } else if (parsedResult instanceof CalendarParsedResult) {
            CalendarParsedResult calendarResult = (CalendarParsedResult) parsedResult;
            intent.putExtra("calendar_description", calendarResult.getDescription());
            intent.putExtra("calendar_summary", calendarResult.getSummary());
            intent.putExtra("calendar_start_timestamp", calendarResult.getStartTimestamp());
            intent.putExtra("calendar_is_start_all_day", calendarResult.isStartAllDay());
            intent.putExtra("calendar_end_timestamp", calendarResult.getEndTimestamp());
            intent.putExtra("calendar_location", calendarResult.getLocation());
            intent.putExtra("calendar_attendees", calendarResult.getAttendees());
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "Text", result.getText());
        } else if (parsedResult instanceof WifiParsedResult) {
            WifiParsedResult wifiResult = (WifiParsedResult) parsedResult;
            intent.putExtra("wifi_type", wifiResult.getNetworkEncryption());
            intent.putExtra("wifi_ssid", wifiResult.getSsid());
            intent.putExtra("wifi_pass", wifiResult.getPassword());
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "Text", result.getText());
        } else if ("QR_CODE".equals(barcodeFormatName)) {
            barcodeImage = IntentHelper.encodeBarcode(getActivity(), "Text", result.getText());
        } else {
            barcodeImage = IntentHelper.generateQrBitmap(BarcodeFormatUtil.toFormatId(barcodeFormatName), result.getText());
        }

        HistoryStore store = HistoryStore.getInstance();
        // The row is stored before the password check, so password scans are saved too; the
        // returned id links the result screen to it.
        long dbId = store.insertScanResult(result, display, barcodeImage, 0);
        // One-time password codes switch tabs instead of opening the result screen
        if (IntentHelper.isOtpUrl(displayContents) && this.taskHandler != null) {
            ((CaptureActivity) this.taskHandler.first).viewPager.setCurrentItem(3, false);
            ((MineFragment) this.taskHandler.second).pager.setCurrentItem(0);
            // Returning here skips the launch, so the history row and analytics event are all that
            // remain of a password scan apart from the tab switch.
            return;
        }
        // The database id is passed as a string.
        intent.putExtra("DBItemID", String.valueOf(dbId));
        intent.putExtra("isFromHistory", false);
        // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a result screen already on top is
        // reused instead of stacked.
        intent.addFlags(536870912);
        resultLauncher.launch(intent);
    }

    /**
     * Each call makes a new analyzer wired to ScanBitmapBinder and ConfigHolder and replaces the
     * field, then builds a 1080x1920 analysis use case that runs it on cameraExecutor.
     */
    public final ImageAnalysis buildImageAnalysis() {
        ScanBitmapBinder controller = new ScanBitmapBinder(this);
        ConfigHolder listener = new ConfigHolder(this);
        this.analyzer = new BarcodeAnalyzer(controller, listener);

        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        Size resolution = Size.parseSize("1080x1920");
        builder.setTargetResolution(resolution);
        MutableConfig config = builder.getMutableConfig();
        Config.Option aspectRatioOpt = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
        boolean hasAspectRatio = false;
        // retrieveOption throws IllegalArgumentException when an option is absent, which is caught
        // and read as "not set"; since only a resolution is set above, no aspect ratio is found.
        try {
            if (config.retrieveOption(aspectRatioOpt) != null) hasAspectRatio = true;
        } catch (IllegalArgumentException e) {}

        // A target resolution and a target aspect ratio cannot be combined
        if (hasAspectRatio) {
            Config.Option resOpt = ImageOutputConfig.OPTION_TARGET_RESOLUTION;
            boolean hasResolution = false;
            try {
                if (config.retrieveOption(resOpt) != null) hasResolution = true;
            } catch (IllegalArgumentException e2) {}
            if (hasResolution) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
        }

        ImageAnalysis imageAnalysis = builder.build();
        ExecutorService executor = this.cameraExecutor;
        BarcodeAnalyzer analyzer = this.analyzer;
        // Frames reach the analyzer through an AppsObserver of kind 2, on the single analysis
        // thread.
        imageAnalysis.setAnalyzer(executor, new AppsObserver(analyzer, 2));
        return imageAnalysis;
    }

    /**
     * The consent dialog is only considered for users without a subscription and while attached,
     * and only shown when the consent manager reports GDPR applies.
     */
    public final void showConsentIfNeeded() {
        OxConsentManager consentManager;
        if (BillingActivity.isSubscribed()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        consentManager = OxConsentManager.getInstance();
        if (consentManager.isSubjectToGDPR()) {
            consentManager.showConsentDialog(activity, false, null);
        }
    }

    public final void observeCameraState() {
        Camera binder = this.cameraInfoProvider;
        if (binder == null) {
            return;
        }

        // Torch and zoom state are observed with the view's lifecycle owner, so the observers stop
        // when the view is destroyed; getViewLifecycleOwner throws if no view exists yet.
        LiveData cameraInfo = binder.getCameraInfo().getTorchState();

        cameraInfo.observe(getViewLifecycleOwner(), new ScanPageCallbacks(this, 1));
        this.cameraInfoProvider.getCameraInfo().getZoomState().observe(getViewLifecycleOwner(), new ScanPageCallbacks(this, 2));
    }
}

/*
 * Dispatches callbacks from several components to one stored target object, casting it per
 * callback to the scan fragment, an action-bar host, a transition host or an authenticator view
 * holder, so each callback works only when the target has that type. The heavy path is barcode
 * detection. While ScanFragment.isHintShown is false, only the first detection after isResumed is
 * set marks the codes on the overlay, logs timings, plays a sound and opens the result when
 * exactly one code was found. Otherwise each new code is classified, re-encoded to a bitmap, saved
 * to history and shown in a running batch panel. Other callbacks pause the scanner frame on a
 * cropped image, relay menu events and recolour an authenticator countdown.
 */
package app.scan2;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import actionbar.ActionBarHost;
import analytics.Analytics;
import app.authenticator.AuthenticatorViewHolder;
import app.bitmap.BitmapCallback;
import listeners.FailureCallback;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageProxy;
import app.intent.IntentHelper;
import barcode.Barcode;
import barcode.BarcodeFormatUtil;
import app.prefs.Prefs;
import app.history.HistoryStore;
import app.menu.callbacks.MenuCallback2;
import menu.MenuModel;
import app.menu.callbacks.ResultDisplay;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import resulthandler.ResultHandlerFactory;
import app.data.HistoryEntry;
import app.data.HistoryItem;
import app.scan.page.BarcodeMarker;
import app.scan.page.ScanCallback;
import app.scan.page.ScanFragment;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.scan.GraphicOverlay;

/**
 * Holds no state beyond the target, so one instance serves only callbacks whose cast matches that
 * target; onFailure ignores the failure.
 */
public final class ScanBitmapBinder implements BitmapCallback, FailureCallback, ScanCallback, MenuCallback2 {
    /**
     * Untyped receiver of every callback, set once and cast on each call, so a mismatched type
     * fails with ClassCastException when the callback fires, not at construction.
     */
    public final Object target;

    public ScanBitmapBinder(Object obj) {
        this.target = obj;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // Shows the cropped bitmap in frameImage when that view exists; the background colour
        // needs the activity for resources, so it is skipped once the fragment is detached.
        ScanFragment scanFragment = (ScanFragment) this.target;
        ImageView imageView = scanFragment.frameImage;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            if (scanFragment.getActivity() != null) {
                scanFragment.frameImage.setBackgroundColor(scanFragment.getActivity().getResources().getColor(R.color.menu_bg));
            }
        }
        // Pausing rather than cancelling keeps the scanner frame animation's position, so
        // ValueAnimator.resume can continue it; a stopped or missing animator is left alone.
        ValueAnimator valueAnimator = scanFragment.scannerFrame.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.pause();
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean onMenuOpenRequested(MenuModel menuModel) {
        // Forwards the open request to the window's callback, if one is set, passing the menu as
        // the panel.
        Window.Callback callback = ((ActionBarHost) this.target).window.getCallback();
        if (callback != null) {
            // 108: feature id of the support action bar
            callback.onMenuOpened(108, menuModel);
        }
        // Returns true even when no window callback exists, so the request is always reported as
        // handled.
        return true;
    }

    /**
     * The allMenusAreClosing flag is ignored; every close dismisses this particular menu through
     * the host.
     */
    @Override
    public void onMenuClosed(MenuModel menuModel, boolean allMenusAreClosing) {
        ((ActionBarHost) this.target).dismissMenu(menuModel);
    }

    /**
     * Camera readiness is the signal for the transition host to continue.
     */
    @Override
    public void onCameraReady() {
        ((TransitionHost) this.target).proceed();
    }

    @Override
    public void onBarcodesDetected(ArrayList bitmaps, ArrayList scanResults, List barcodes, ImageProxy frame) {
        ScanFragment scanFragment = (ScanFragment) this.target;
        // Set before either path, so isCapturing becomes true even when the detection is then
        // ignored below.
        scanFragment.isCapturing = true;
        // The feedback entry is hidden and its indicator stopped only while it is visible.
        if (scanFragment.feedbackEntry != null && scanFragment.feedbackEntry.getVisibility() == View.VISIBLE) {
            ((ScanFragment) this.target).feedbackEntry.setVisibility(View.GONE);
            ((ScanFragment) this.target).feedbackEntry.setIndicating(false);
        }
        // Two paths follow: while the static isHintShown flag is false, the detection is handled
        // once and drawn on the overlay; otherwise every result goes through the batch loop after
        // this block.
        if (!ScanFragment.isHintShown) {
            ScanFragment singleModeFragment = (ScanFragment) this.target;
            // isResumed works as a one-shot latch: it is cleared here, so later detections on this
            // path do nothing until other code sets it true again.
            boolean isFirstResult = singleModeFragment.isResumed;
            if (isFirstResult) {
                singleModeFragment.isResumed = !isFirstResult;
                // With more than one code, the menu and slider are hidden and the multiple-barcode
                // hint is shown.
                if (barcodes.size() > 1) {
                    ((ScanFragment) this.target).menuLayout.setVisibility(View.GONE);
                    ((ScanFragment) this.target).sliderLayout.setVisibility(View.GONE);
                    ((ScanFragment) this.target).multipleBarcodeHint.setVisibility(View.VISIBLE);
                }
                // Timings are millisecond differences divided by 1000 to log seconds; a resume at
                // 10000, first frame at 10400, barcode frame at 11200 and now at 11500 log 1.5,
                // 0.4, 0.8 and 0.3.
                long now = System.currentTimeMillis();
                Bundle bundle = new Bundle();
                bundle.putDouble("duration", (now - ScanFragment.lastResumeTime) / 1000.0d);
                bundle.putDouble("resume_to_receive_first_frame", (((ScanFragment) this.target).analyzer.firstFrameTime - ScanFragment.lastResumeTime) / 1000.0d);
                bundle.putDouble("receive_first_frame_to_barcode_frame", (((ScanFragment) this.target).analyzer.lastFrameTime - ((ScanFragment) this.target).analyzer.firstFrameTime) / 1000.0d);
                bundle.putDouble("receive_barcode_frame_to_decode_success", (now - ((ScanFragment) this.target).analyzer.lastFrameTime) / 1000.0d);
                bundle.putInt("barcode_count", barcodes.size());
                Analytics.logEvent("scan_success", bundle);
                ScanFragment resultFragment = (ScanFragment) this.target;
                // Keeps all three lists on the fragment; the overlay and single-result code below
                // read them from there, not from the parameters.
                resultFragment.pendingResults = bitmaps;
                resultFragment.historyItems = scanResults;
                resultFragment.selectedItems = barcodes;
                // Without a context or activity the results stay stored, but nothing is drawn,
                // played or opened.
                if (resultFragment.getContext() != null && resultFragment.getActivity() != null) {
                    ArrayList markers = new ArrayList(resultFragment.selectedItems.size());
                    for (Barcode barcode : (List<Barcode>) resultFragment.selectedItems) {
                        markers.add(new BarcodeMarker(resultFragment.graphicOverlay, barcode));
                    }
                    GraphicOverlay graphicOverlay = resultFragment.graphicOverlay;
                    // Clearing and refilling under the overlay's lock swaps the markers in one
                    // step, so code reading the graphics list under the same lock sees either the
                    // old set or the new one.
                    synchronized (graphicOverlay.lock) {
                        graphicOverlay.graphics.clear();
                        graphicOverlay.graphics.addAll(markers);
                    }
                    // Compared by reference with the default front selector, so any other selector
                    // object counts as not front-facing.
                    boolean isFrontCamera = resultFragment.cameraSource == CameraSelector.DEFAULT_FRONT_CAMERA;
                    int rotation = frame.getImageInfo().getRotationDegrees();
                    // Any rotation other than 0 or 180 swaps the sides: a 640x480 frame at 90
                    // degrees is set as a 480x640 source.
                    if (rotation != 0 && rotation != 180) {
                        // Frame is turned sideways, so width and height swap
                        resultFragment.graphicOverlay.setImageSourceInfo(frame.getHeight(), frame.getWidth(), isFrontCamera);
                    } else {
                        resultFragment.graphicOverlay.setImageSourceInfo(frame.getWidth(), frame.getHeight(), isFrontCamera);
                    }
                    GraphicOverlay overlay = resultFragment.graphicOverlay;
                    // The pulse animator is built once per overlay and reused across detections;
                    // it runs from 0 to 5 over 600 ms.
                    if (overlay.animator == null) {
                        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0.0f, 5.0f);
                        pulseAnimator.setDuration(600L);
                        overlay.animator = pulseAnimator;
                        // Repeat count -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so the
                        // value swings from 0 to 5 and back until cancelled.
                        overlay.animator.setRepeatCount(-1);
                        overlay.animator.setRepeatMode(2);
                        overlay.animator.addUpdateListener(new com.applovin.exoplayer2.ui.zxa01(overlay, 5));
                    }
                    // Starting only when idle avoids restarting a pulse already running from an
                    // earlier detection.
                    if (!overlay.animator.isRunning()) {
                        overlay.animator.start();
                    }
                    resultFragment.scanSound.playFeedback();
                    // Exactly one code opens its result directly through openScanResult, using the
                    // Result, handler and bitmap at index 0; with several codes the markers stay
                    // on the overlay and the method returns.
                    if (resultFragment.selectedItems.size() == 1) {
                        ResultDisplay resultDisplay = ResultHandlerFactory.create(resultFragment.getActivity(), (Result) resultFragment.historyItems.get(0));
                        resultFragment.openScanResult((Result) resultFragment.historyItems.get(0), resultDisplay, (Bitmap) resultFragment.pendingResults.get(0));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // The batch list is created on first use and keeps growing across calls, so duplicates are
        // checked against everything collected so far.
        ScanFragment batchFragment = (ScanFragment) this.target;
        if (batchFragment.batchList == null) {
            batchFragment.batchList = new ArrayList();
        }
        // The label lets a match in the inner loop jump straight to the next result; since each
        // kept result is appended before the next is checked, two equal texts in one call store
        // only the first.
        nextResult:
        for (Result scanResult : (ArrayList<Result>) scanResults) {
            ResultDisplay resultDisplay = ResultHandlerFactory.create(batchFragment.getActivity(), scanResult);
            String text = scanResult.getText();
            if (!batchFragment.batchList.isEmpty()) {
                for (HistoryItem item : (ArrayList<HistoryItem>) batchFragment.batchList) {
                    // Skip codes already collected in this batch
                    if (item.text.equals(text)) {
                        continue nextResult;
                    }
                }
            }
            String formatName = BarcodeFormatUtil.formatName(scanResult.getBarcodeFormat());
            String displayText = resultDisplay.getDisplayText().toString();
            // For an OTP URL the shown text becomes its secret and the type is forced to
            // Authentication; the stored entry text and the encoded bitmap still use the raw text.
            boolean isOtp = IntentHelper.isOtpUrl(displayText);
            ParsedResult parsedCode = resultDisplay.result;
            String type;
            if (isOtp) {
                displayText = IntentHelper.getOtpSecret(displayText);
                type = "Authentication";
            } else {
                // Any other code takes its type string from the parsed result's type; a string
                // matching no case below falls to default.
                type = com.applovin.mediation.adapters.zxa03.t(parsedCode.getType());
            }
            Bitmap barcodeBitmap;
            int titleRes;
            int iconRes;
            // Each case fixes three things: the bitmap re-encoded from the raw text with content
            // kind Text, Phone, SMS or Email, the title string and the icon.
            switch (type) {
                case "Authentication":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.authentication_text;
                    iconRes = R.drawable.ic_batch_type_authentication;
                    break;
                case "Calendar":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.calendar_text;
                    iconRes = R.drawable.ic_batch_type_calendar;
                    break;
                case "URL":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.url_text;
                    iconRes = R.drawable.ic_batch_type_url;
                    break;
                case "Contact": {
                    AddressBookParsedResult contactParsedResult = (AddressBookParsedResult) parsedCode;
                    String[] phones = contactParsedResult.getPhoneNumbers();
                    String[] addresses = contactParsedResult.getAddresses();
                    // Only the first address is passed; a null or empty address array gives null.
                    String address = addresses != null && addresses.length >= 1 ? addresses[0] : null;
                    barcodeBitmap = IntentHelper.createContactQrCode(batchFragment.getActivity(), contactParsedResult.getNames(), phones, contactParsedResult.getEmails(), address, contactParsedResult.getOrg(), contactParsedResult.getTitle());
                    titleRes = R.string.contact_text;
                    iconRes = R.drawable.ic_batch_type_contact;
                    break;
                }
                case "Phone":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Phone", text);
                    titleRes = R.string.phone_number_text;
                    iconRes = R.drawable.ic_batch_type_phone;
                    break;
                case "Wifi":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.wifi_text;
                    iconRes = R.drawable.ic_batch_type_wifi;
                    break;
                case "Geo":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.geo_text;
                    iconRes = R.drawable.ic_batch_type_geo;
                    break;
                case "SMS":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "SMS", text);
                    titleRes = R.string.sms_text;
                    iconRes = R.drawable.ic_batch_type_sms;
                    break;
                case "Email":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Email", text);
                    titleRes = R.string.email_address_text;
                    iconRes = R.drawable.ic_batch_type_email;
                    break;
                case "ISBN":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.isbn_text;
                    iconRes = R.drawable.ic_batch_type_isbn;
                    break;
                case "Product":
                    barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                    titleRes = R.string.product_text;
                    iconRes = R.drawable.ic_batch_type_barcode;
                    break;
                default:
                    // Unclassified QR codes are re-encoded as text; any other format is
                    // regenerated in its own format from its id, with the generic barcode title
                    // and an icon picked by format name.
                    if ("QR_CODE".equals(formatName)) {
                        barcodeBitmap = IntentHelper.encodeBarcode(batchFragment.getActivity(), "Text", text);
                        titleRes = R.string.text_text;
                        iconRes = R.drawable.ic_batch_type_text;
                    } else {
                        barcodeBitmap = IntentHelper.generateQrBitmap(BarcodeFormatUtil.toFormatId(formatName), text);
                        if ("PDF_417".equals(formatName)) {
                            titleRes = R.string.barcode_text;
                            iconRes = R.drawable.ic_batch_type_pdf;
                        } else if ("DATA_MATRIX".equals(formatName)) {
                            titleRes = R.string.barcode_text;
                            iconRes = R.drawable.ic_batch_type_datamatrix;
                        } else if ("AZTEC".equals(formatName)) {
                            titleRes = R.string.barcode_text;
                            iconRes = R.drawable.ic_batch_type_aztec;
                        } else {
                            titleRes = R.string.barcode_text;
                            iconRes = R.drawable.ic_batch_type_barcode;
                        }
                    }
                    break;
            }
            // The row id returned for this insert becomes the entry's id, tying the batch item to
            // its history row.
            long rowId = HistoryStore.getInstance().insertScanResult(scanResult, resultDisplay, barcodeBitmap, 1);
            ArrayList batchList = batchFragment.batchList;
            HistoryEntry entry = new HistoryItem();
            entry.id = String.valueOf(rowId);
            entry.text = text;
            batchList.add(entry);
            // The sound plays once for each newly stored code, not once per call.
            batchFragment.scanSound.playFeedback();
            // The panel becomes visible on first use and shows only the latest code's icon, title
            // and text beside the total count; after three distinct codes it reads 3 and shows the
            // third.
            if (batchFragment.batchLayout != null) {
                if (batchFragment.batchLayout.getVisibility() == View.GONE) {
                    batchFragment.batchLayout.setVisibility(View.VISIBLE);
                }
                batchFragment.iconView.setImageResource(iconRes);
                batchFragment.titleView.setText(titleRes);
                batchFragment.displayView.setText(displayText);
                batchFragment.countView.setText(String.valueOf(batchFragment.batchList.size()));
            }
        }
    }

    @Override
    public void setTextRed() {
        // The countdown text turns red here and stays red until updateCountdown sets it back to
        // green.
        AuthenticatorViewHolder authenticatorViewHolder = (AuthenticatorViewHolder) this.target;
        authenticatorViewHolder.verificationCodeText.setTextColor(authenticatorViewHolder.context.getResources().getColor(R.color.count_down_red));
    }

    @Override
    public void updateCountdown() {
        AuthenticatorViewHolder authenticatorViewHolder = (AuthenticatorViewHolder) this.target;
        // Refreshes the countdown from the value Prefs.getCountdownTime returns for the current
        // time, then restores the green colour.
        authenticatorViewHolder.countDownView.setCountdownTime(Prefs.getCountdownTime(System.currentTimeMillis()));
        authenticatorViewHolder.verificationCodeText.setTextColor(authenticatorViewHolder.context.getResources().getColor(R.color.count_down_green));
    }
}

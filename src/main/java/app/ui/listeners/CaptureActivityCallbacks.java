/*
 * Serves as one callback object for several CaptureActivity events, all acting on the single
 * stored activity. Permission and activity results post the tool notification when the activity is
 * alive and notifications are allowed. onDismiss opens the notification permission dialog, and
 * onSuccess runs the version check. A changed list logs an ad chance and, for non-subscribers,
 * requests the result native ad once.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import callbacks.PermissionCallback;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.nativead.OxNativeAdManager;

import app.ads2.NativeAdSlot;
import app.ads2.ResultNativeAd;
import analytics.Analytics;
import androidx.lifecycle.Observer;
import app.callbacks.MultiHelper;
import app.dismiss.DismissCallback;
import app.intent.IntentHelper;
import app.intent.PolicyCallback;
import androidx.activity.result.ActivityResultCallback;
import app.version.VersionUtils;

import java.util.List;

import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

public final class CaptureActivityCallbacks implements ActivityResultCallback, Observer, DismissCallback, PolicyCallback, PermissionCallback {
    public final CaptureActivity activity;

    public CaptureActivityCallbacks(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onPermissionResult(boolean z) {
        int i = CaptureActivity.INITIAL_VALUE;
        CaptureActivity captureActivity = this.activity;
        // isDestroyed is checked first, so a result that arrives after the screen is gone posts no
        // notification tied to a dead activity.
        if (!captureActivity.isDestroyed() && IntentHelper.canPostNotifications()) {
            Analytics.logEvent("notifi_permission_get");
            MultiHelper.getInstance().showToolNotification(captureActivity);
        }
    }

    @Override
    public void onSuccess() {
        int i = CaptureActivity.INITIAL_VALUE;
        // This only forwards to the version check and has no guard on the activity's state.
        VersionUtils.checkVersionChange(this.activity);
    }

    /**
     * Same as onPermissionResult. The ActivityResult contents are not inspected.
     */
    @Override
    public void onActivityResult(Object obj) {
        // The interface is used as a raw type, so this cast is unchecked and a non-ActivityResult
        // argument would throw ClassCastException here.
        ActivityResult activityResult = (ActivityResult) obj;
        int i = CaptureActivity.INITIAL_VALUE;
        CaptureActivity captureActivity = this.activity;
        if (!captureActivity.isDestroyed() && IntentHelper.canPostNotifications()) {
            Analytics.logEvent("notifi_permission_get");
            MultiHelper.getInstance().showToolNotification(captureActivity);
        }
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        int i = CaptureActivity.INITIAL_VALUE;
        // Non-subscribers get the result native ad requested once
        if (!BillingActivity.hasSubscription(list)) {
            Bundle bundle = new Bundle();
            bundle.putString("AdUnityId", "QR2021_B_Main");
            OxAdSdk.trackEvent("AdChance", bundle);
            // loaded is set before the load call rather than on completion, so it means already
            // requested and a later change skips the request; loading marks the request as in
            // flight.
            if (!ResultNativeAd.getInstance().loaded) {
                NativeAdSlot resultNativeAd = ResultNativeAd.getInstance();
                resultNativeAd.loaded = true;
                Analytics.logEvent("ad_native_request");
                resultNativeAd.loading = true;
                OxNativeAdManager.getInstance().load(1, "QR2021_NB_in New Result", resultNativeAd.loadListener);
                return;
            }
            return;
        }
        // Subscribers still log the same AdChance event, with Result set to Vip to tell them
        // apart.
        Bundle bundle2 = new Bundle();
        bundle2.putString("AdUnityId", "QR2021_B_Main");
        bundle2.putString("Result", "Vip");
        OxAdSdk.trackEvent("AdChance", bundle2);
    }

    @Override
    public void onDismiss() {
        int i = CaptureActivity.INITIAL_VALUE;
        this.activity.showNotificationPermissionDialog();
    }
}

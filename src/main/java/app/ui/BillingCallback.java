package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import app.ads2.AdLoadedCallback;
import app.ads2.NativeAdSlot;
import app.authenticator.MyCardFragment;
import app.intent.IntentHelper;
import callbacks.PermissionCallback;
import qrcode.reader.barcode.scanner.BarcodeApplication;

import java.util.List;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

/**
 * Callbacks of the settings and language screens, chosen by kind. Kind 0 observes the owned
 * products and shows "upgrade" to non-subscribers and "manage subscription" to subscribers; kind 9
 * shows the language screen's native ad once it has loaded; kind 11 saves the business card
 * images once storage may be written.
 */
public final class BillingCallback implements Observer, AdLoadedCallback, PermissionCallback {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public BillingCallback(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        boolean subscribed = value != null && BillingActivity.hasSubscription((List<String>) value);
        if (first != null) {
            ((Preference) first).setVisible(!subscribed);
        }
        if (second != null) {
            ((Preference) second).setVisible(subscribed);
        }
    }

    @Override
    public void onAdLoaded() {
        Activity activity = (Activity) target;
        // The ad is not shown in a screen that is already closing.
        if (activity.isFinishing()) {
            return;
        }
        View loading = activity.findViewById(R.id.ad_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        ((NativeAdSlot) first).showAd2(activity, (ViewGroup) second);
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        // Kind 11: with storage granted, both business card images are saved under the names
        // given.
        if (!allGranted) {
            return;
        }
        MyCardFragment fragment = (MyCardFragment) target;
        Context context = BarcodeApplication.instance.getApplicationContext();
        IntentHelper.saveImageToGallery(context, MyCardFragment.captureView(fragment.card1Layout), (String) first);
        IntentHelper.saveImageToGallery(context, MyCardFragment.captureView(fragment.card2Layout), (String) second);
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.toast_save_success), Toast.LENGTH_SHORT).show();
        }
    }
}

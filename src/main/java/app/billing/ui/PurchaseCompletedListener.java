/*
 * On a completed purchase, shows a confirmation toast and records a preference flag when the
 * activity was opened with the is_from_batch_scan extra, then finishes the activity.
 */
package app.billing.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import purchase.PurchaseListener;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

import app.prefs.Prefs;

public final class PurchaseCompletedListener implements PurchaseListener {

    public final BillingActivity subject;

    public PurchaseCompletedListener(BillingActivity activity) {
        subject = activity;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        BillingActivity activity = subject;
        Toast.makeText(activity, R.string.subscribe_completed, Toast.LENGTH_SHORT).show();
        Intent intent = activity.getIntent();
        // A missing extra counts as false, so the preference is left untouched.
        if (intent.getBooleanExtra("is_from_batch_scan", false)) {
            Prefs.put(activity, activity.getString(R.string.key_open_batch_scan), Boolean.TRUE);
        }
        activity.finish();
    }
}

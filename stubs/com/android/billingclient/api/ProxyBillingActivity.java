// Stand-in for Google Play Billing's ProxyBillingActivity: it starts the service's BUY_INTENT for
// a result and hands the outcome (response code and purchases) back to the billing client through
// a local broadcast, then finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.google.android.gms.internal.play_billing.zzb;

public class ProxyBillingActivity extends Activity {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;
    private static final String TAG = "ProxyBillingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Only the BUY_INTENT extra is read; the library's activity also handles
        // subscription-management and in-app-message intents, which this stub never starts.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent == null) {
            zzb.zzk(TAG, "Got no buy intent.");
            sendResult(BillingResponseCode.ERROR, null);
            finish();
            return;
        }
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            zzb.zzl(TAG, "Got exception while trying to start a purchase flow.", e);
            sendResult(BillingResponseCode.ERROR, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_LAUNCH_ACTIVITY) {
            return;
        }
        int responseCode = zzb.zze(data, TAG).responseCode;
        if (resultCode != RESULT_OK && (data == null || responseCode == BillingResponseCode.OK)) {
            responseCode = BillingResponseCode.USER_CANCELED;
        }
        sendResult(responseCode, data == null ? null : data.getExtras());
        finish();
    }

    private void sendResult(int responseCode, Bundle extras) {
        Intent intent = new Intent(ACTION_PURCHASES_UPDATED);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("RESPONSE_CODE", responseCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

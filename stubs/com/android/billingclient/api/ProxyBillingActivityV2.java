// Stand-in for Google Play Billing's ProxyBillingActivityV2 (alternative-billing and external-offer
// dialogs, which the app does not start): the two result receivers its result callbacks read.
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    /** Receiver of the alternative-billing-only dialog result. */
    public ResultReceiver e;
    /** Receiver of the external-offer dialog result. */
    public ResultReceiver f;
}

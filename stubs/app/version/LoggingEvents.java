// Stand-in for Google Play Billing's log-event factory, under the name the code uses.
package app.version;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzgh;

public final class LoggingEvents {
    private LoggingEvents() {
    }

    /** reason: where the result came from; operation: 2 is the purchase flow. */
    public static zzgh buildEvent(int reason, int operation, BillingResult result) {
        return new zzgh(reason, operation, result.responseCode, result.debugMessage);
    }
}

// Stand-in for Google Play Billing's event logger implementation, under the name the code uses:
// events go to the log.
package app.requests;

import android.util.Log;

import app.version.EventLogger;

import com.google.android.gms.internal.play_billing.zzgh;

public final class BillingLogSink implements EventLogger {
    @Override
    public void log(zzgh event) {
        Log.d("BillingLogger", event.toString());
    }
}

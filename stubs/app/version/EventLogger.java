// Stand-in for Google Play Billing's event logger, under the name the code uses.
package app.version;

import com.google.android.gms.internal.play_billing.zzgh;

public interface EventLogger {
    void log(zzgh event);
}

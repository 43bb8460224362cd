// Stand-in for the AppLovin MAX SDK, which no registry here serves and whose ad servers cannot be
// reached: initialization completes, every ad load reports "no fill" through the listener the
// caller set, and views stay plain empty views.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/** The answer to every load here: no ad server is reachable, so there is no ad. */
public final class NoFill implements MaxError {
    private NoFill() {
    }

    @Override
    public int getCode() {
        return NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }

    /** Tells the listener, on the main thread, that the load for adUnitId found no ad. */
    public static void report(MaxAdListener listener, String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new NoFill());
            }
        });
    }
}

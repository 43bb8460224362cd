// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves and whose ad servers
// cannot be reached: initialization completes, every ad load reports "no fill" through the listener
// the caller passes, and views stay plain empty views.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static volatile InitializationStatus initializationStatus;

    private MobileAds() {
    }

    /** Null until initialize has completed. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public static void disableMediationAdapterInitialization(Context context) {
    }

    /** Completes at once (on the main thread) with the SDK itself reported ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initializationStatus = new InitializationStatus(Collections.singletonMap(
                    "com.google.android.gms.ads.MobileAds",
                    new AdapterStatus(AdapterStatus.State.READY, "", 0)));
            if (listener != null) {
                listener.onInitializationComplete(initializationStatus);
            }
        });
    }

    /** There is no inspector to open here; the listener is told it closed with an error. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector is not available.", "com.google.android.gms.ads"));
        }
    }
}

/*
 * Serves as the completion step of a mediation SDK's initialization: it writes one debug line per
 * adapter entry, then hands the continuation to the handler instead of running it inline.
 */
package com.adsdk.core;

import android.os.Handler;

import com.adsdk.android.ads.util.AdSdkLog;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

/**
 * Logs each adapter's state after a mediation SDK's initialization, then posts the next step.
 */
public final class AdMobInitLogger {
    public static void handleInitStatus(String platform, Runnable next, Handler handler, InitializationStatus initializationStatus) {
        // A null status skips the logging but still posts next.
        if (initializationStatus != null) {
            for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap().entrySet()) {
                AdSdkLog.d(platform + " adapter " + entry.getKey() + ": " + entry.getValue().getInitializationState());
            }
        }
        if (next != null) {
            // The handler must be non-null whenever next is.
            handler.post(next);
        }
    }
}

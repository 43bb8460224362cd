package com.adsdk.core;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Google Mobile Ads SDK for an adapter, then posts the adapter's next step to the given
 * handler once initialization is complete.
 */
public final class SdkInitializer {
    public static void initialize(Application application, Runnable next, Handler handler) {
        MobileAds.initialize(application, new InitCompleteListener(1, next, handler));
    }
}

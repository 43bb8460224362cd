/*
 * Wraps android.util.Log. The one-argument d and e use the OxAdSdk tag, and every message passes
 * through String.valueOf, so a null message is logged as the text null.
 */
package com.adsdk.android.ads.util;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

/**
 * The SDK's logger. Debug lines are written only while debug is enabled; warnings and errors
 * always.
 */
public final class AdSdkLog {
    private static final String TAG = "OxAdSdk";

    /**
     * Starts false, so debug lines are dropped until setEnabled(true) is called.
     */
    private static boolean enabled;

    private AdSdkLog() {
    }

    public static void setEnabled(boolean enabled) {
        AdSdkLog.enabled = enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void logAdmobLoadFailInfo(LoadAdError adError) {
        // A null error logs nothing. Otherwise code, message and domain go out as one debug line,
        // so it is written only while debug is enabled.
        if (adError != null) {
            d("Admob", "Load failed, code: " + adError.getCode() + ", message: " + adError.getMessage() + ", domain: " + adError.getDomain());
        }
    }
}

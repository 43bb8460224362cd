package com.adsdk.android.ads.util;

import android.content.Context;

import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.core.GdprPrefs;

/**
 * Hands the consent that the user gave earlier (kept in GdprPrefs) to the ad networks at start.
 */
public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static void init(Context context) {
        int status = GdprPrefs.INSTANCE.getGdprStatus();
        // -1 means the user has not answered yet; 1 is consent given.
        if (status != -1) {
            OxAdSdkManager.getInstance().setHasUserConsent(status == 1, context);
        }
    }
}

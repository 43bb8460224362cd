package com.adsdk.core;

import android.os.Bundle;

import com.adsdk.android.ads.util.AdSdkLog;

/**
 * The third-party event tracker that the discovery plugin's events go to; no such tracker is in
 * this build, so each event is recorded to the log.
 */
public final class ThirdPartyEventTracker {
    private static final ThirdPartyEventTracker instance = new ThirdPartyEventTracker();

    public static ThirdPartyEventTracker getInstance() {
        return instance;
    }

    public void trackEvent(String eventName, Bundle bundle) {
        AdSdkLog.d("ThirdPartyEventTracker", eventName + " " + bundle);
    }
}

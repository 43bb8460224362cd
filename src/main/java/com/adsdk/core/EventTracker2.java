/*
 * Holds static settings for SDK event tracking (an enabled flag, a log level and an optional
 * callback) and forwards tracked events to that callback. It also computes how many days have
 * passed since the first install.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Bundle;

import com.adsdk.android.ads.AdEventCallback;

public final class EventTracker2 {

    public static boolean enabled;
    /**
     * Stays -1 until setLogLevel is called.
     */
    public static int logLevel = -1;
    public static AdEventCallback eventCallback;

    public static final EventTracker2 INSTANCE = new EventTracker2();

    public final boolean isEnabled() {
        return EventTracker2.enabled;
    }

    public final void setEnabled(boolean enable) {
        EventTracker2.enabled = enable;
    }

    public final void setLogLevel(int i) {
        EventTracker2.logLevel = i;
    }

    public final int getLogLevel() {
        return EventTracker2.logLevel;
    }

    /**
     * Whole days since the app was first installed, or -1 when that is unknown.
     */
    public final int getInstallDays() {
        Context context = ApplicationHelper.getContext();
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Dividing by 86,400,000 ms per day truncates, so an install 36 hours ago gives 1. Any
            // failure, including a null context, returns -1.
            return (int) ((System.currentTimeMillis() - installed) / 86400000L);
        } catch (Exception e) {
            return -1;
        }
    }

    public final void setEventCallback(AdEventCallback adEventCallback) {
        eventCallback = adEventCallback;
    }

    public final void trackEvent(String name, Bundle bundle) {
        // Copied to a local so the null check and the call use the same callback. With no callback
        // set, the event is dropped, and the enabled flag is not checked here.
        AdEventCallback callback = eventCallback;
        if (callback != null) {
            callback.onTrackEvent(name, bundle);
        }
    }
}

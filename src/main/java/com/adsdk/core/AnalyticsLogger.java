/*
 * Sends named events to Firebase Analytics, with or without a parameter bundle. logEvent passes a
 * null bundle through the $default helper. logEventAndTrack first asks KeywordsManager to sync
 * attribution and then logs. Exceptions thrown inside either try block are printed and swallowed,
 * while null-argument checks run before the try and still throw.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {

    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    public static final void logEvent(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        // Mask value 4 marks the third parameter, the bundle, as omitted, so the helper
        // substitutes null for it.
        logEventWithParams$default(context, eventName, null, 4, null);
    }

    public static final void logEventWithParams(Context context, String eventName, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(context)");
            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEventWithParams$default(Context context, String eventName, Bundle bundle, int mask, Object marker) {
        // Bit 4 stands for the bundle argument; when it is set, any bundle passed in is discarded.
        // The marker argument is ignored.
        if ((mask & 4) != 0) {
            bundle = null;
        }
        logEventWithParams(context, eventName, bundle);
    }

    public static final void logEventAndTrack(Context context, String eventName, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {
            // The sync runs first; if it throws, control jumps to the catch and the event is not
            // logged at all.
            KeywordsManager.getInstance().syncAdjustAttribution();
            logEventWithParams(context, eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

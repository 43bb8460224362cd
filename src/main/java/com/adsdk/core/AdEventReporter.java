/*
 * Sends SDK ad events to analytics. Every report method forwards its values to send under a fixed
 * event name, and several methods share one name; the revenue methods also add to the lifetime ad
 * value first. send writes each non-null value as a string of at most 100 characters. logEvent
 * hands the bundle to AnalyticsLogger only when an application context is available.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Bundle;

/**
 * Turns the SDK's ad life-cycle reports (load start, success, failure, revenue, memory limit) into
 * events for analytics. The values of a report go into the event's bundle as
 * value0, value1, ... in call order.
 */
public final class AdEventReporter {

    /**
     * With no application context, the event is dropped without an error.
     */
    public static void logEvent(String name, Bundle bundle) {
        Context context = ApplicationHelper.getContext();
        if (context != null) {
            AnalyticsLogger.logEventWithParams(context, name, bundle);
        }
    }

    public static void trackEvent(String name, Bundle bundle) {
        logEvent(name, bundle);
    }

    /**
     * A null message becomes the empty string instead of failing.
     */
    public static String formatErrorMessage(String message) {
        if (message == null) {
            return "";
        }
        // Analytics parameter values are limited to 100 characters.
        return message.length() > 100 ? message.substring(0, 100) : message;
    }

    private static void send(String name, Object... values) {
        Bundle bundle = new Bundle();
        // The key uses the argument's position even when earlier values are null, so send(name,
        // "a", null, "b") puts value0 and value2 and no value1.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Non-string values go through String.valueOf, so a number or an ad object is
                // logged as its text, cut to 100 characters.
                bundle.putString("value" + i, formatErrorMessage(String.valueOf(values[i])));
            }
        }
        logEvent(name, bundle);
    }

    public static void report(Object... values) {
        send("ad_event", values);
    }

    public static void reportRequest(Object... values) {
        send("ad_request", values);
    }

    public static void reportLoadStarted(Object... values) {
        send("ad_load_start", values);
    }

    /**
     * This method and the next four all log ad_load_success with the same bundle layout.
     */
    public static void reportLoadSuccess(Object... values) {
        send("ad_load_success", values);
    }

    public static void reportLoaded(Object... values) {
        send("ad_load_success", values);
    }

    public static void reportAdLoaded(Object... values) {
        send("ad_load_success", values);
    }

    public static void trackLoaded(Object... values) {
        send("ad_load_success", values);
    }

    public static void sendLoadSuccess(Object... values) {
        send("ad_load_success", values);
    }

    /**
     * This method and the next three all log ad_load_failed.
     */
    public static void reportLoadFailure(Object... values) {
        send("ad_load_failed", values);
    }

    public static void reportLoadFailed(Object... values) {
        send("ad_load_failed", values);
    }

    public static void reportLoadError(Object... values) {
        send("ad_load_failed", values);
    }

    public static void sendLoadFailed(Object... values) {
        send("ad_load_failed", values);
    }

    /**
     * Each revenue report also adds the paid value it carries to the lifetime ad value.
     */
    private static void sendRevenue(Object... values) {
        // Every value is offered to LtvCalculator, which counts only AdMob AdValue and MAX ad
        // objects and ignores the rest; the revenue is stored before the event is logged.
        for (Object value : values) {
            LtvCalculator.addRevenue(value);
        }
        send("ad_revenue", values);
    }

    public static void reportRevenue(Object... values) {
        sendRevenue(values);
    }

    public static void reportAdRevenue(Object... values) {
        sendRevenue(values);
    }

    public static void reportRevenuePaid(Object... values) {
        sendRevenue(values);
    }

    public static void trackRevenue(Object... values) {
        sendRevenue(values);
    }

    public static void reportMemoryLimit(Object... values) {
        send("ad_memory_limit", values);
    }

    public static void reportMemoryLimitReached(Object... values) {
        send("ad_memory_limit", values);
    }

    public static void trackMemoryLimitReached(Object... values) {
        send("ad_memory_limit", values);
    }

    /**
     * Logs the same ad_event as report.
     */
    public static void sendAdEvent(Object... values) {
        send("ad_event", values);
    }

    public static void sendAdInfo(Object... values) {
        send("ad_info", values);
    }

    public static void sendAdResult(Object... values) {
        send("ad_result", values);
    }

    public static void sendPlacementEvent(Object... values) {
        send("ad_placement", values);
    }

    public static void sendPlacementUpdate(Object... values) {
        send("ad_placement_update", values);
    }
}

/*
 * A static logging front. Events go to the ad SDK's analytics logger with the running application
 * as context, and text messages go to Android's log under one tag. The short names d, w and e
 * delegate to debug, warning and error, which choose the log level.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import com.adsdk.core.AnalyticsLogger;

import java.util.List;

import qrcode.reader.barcode.scanner.BarcodeApplication;

/**
 * The app's event log: events go to Firebase Analytics through {@link AnalyticsLogger} with the
 * application as context; the billing log lines go to Log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Bundle bundle) {
        // Before the application instance is set, events are dropped without any log line.
        if (BarcodeApplication.instance != null) {
            AnalyticsLogger.logEventWithParams(BarcodeApplication.instance, eventName, bundle);
        }
    }

    public static void logEventWithParams(String eventName, Bundle bundle) {
        logEvent(eventName, bundle);
    }

    /**
     * The list is printed through its own toString, so each item appears as its toString text.
     */
    public static void logList(String title, List<?> items) {
        Log.d(TAG, title + ": " + items);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void w(String message) {
        warning(message);
    }

    public static void e(String message) {
        error(message);
    }
}

package errors;

import android.util.Log;

/**
 * Stands in for the open-measurement SDK's error reporter.
 */
public final class ErrorReporter {
    public static void report(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }
}

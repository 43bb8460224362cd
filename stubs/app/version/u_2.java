/*
 * Logs without CameraX Logger's level check.
 */
package app.version;

import android.util.Log;

/**
 * Stands in for CameraX's Logger.
 */
public final class u_2 {
    public static void hn04jk(String tag) {
        Log.d(tag, "");
    }

    public static void hn06jk(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

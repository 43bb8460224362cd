package app.retry;

import android.os.Handler;
import android.os.Looper;

import app.billing.BillingManager;

/**
 * Reconnects billing after a failed setup, waiting twice as long after each failure (from 1 s, at
 * most 15 min). A setup that succeeds, or that finds billing unavailable, resets the wait.
 */
public final class ConnectionRetry {
    private static final long FIRST_DELAY_MS = 1000L;
    private static final long MAX_DELAY_MS = 15 * 60 * 1000L;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int attempts;

    private ConnectionRetry() {
    }

    public static void reset() {
        attempts = 0;
    }

    public static void retry() {
        long delay = Math.min(FIRST_DELAY_MS << Math.min(attempts, 20), MAX_DELAY_MS);
        attempts++;
        handler.postDelayed(() -> BillingManager.INSTANCE.startConnection(), delay);
    }
}

package app.retry

import android.os.Handler
import android.os.Looper
import app.billing.BillingManager

/**
 * Reconnects billing after a failed setup, waiting twice as long after each failure (from 1 s, at
 * most 15 min). A setup that succeeds, or that finds billing unavailable, resets the wait.
 */
object ConnectionRetry {
    private const val FIRST_DELAY_MS = 1000L
    private const val MAX_DELAY_MS = 15 * 60 * 1000L
    private val handler = Handler(Looper.getMainLooper())
    private var attempts = 0

    fun reset() {
        attempts = 0
    }

    fun retry() {
        val delay = minOf(FIRST_DELAY_MS shl minOf(attempts, 20), MAX_DELAY_MS)
        attempts++
        handler.postDelayed({ BillingManager.startConnection() }, delay)
    }
}

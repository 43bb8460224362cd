package androidx.work;

import checks.StatusBarHelper;

/**
 * Stands in for WorkManager's Operation.State.FAILURE, with its cause.
 */
public class g_2 extends StatusBarHelper {
    public final Throwable hn03jk;

    public g_2(Throwable cause) {
        this.hn03jk = cause;
    }
}

package androidx.work;

import checks.StatusBarHelper;

/**
 * Stands in for WorkManager's Operation.State.SUCCESS.
 */
public class i_2 extends StatusBarHelper {
}

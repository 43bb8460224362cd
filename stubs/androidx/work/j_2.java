package androidx.work;

import checks.StatusBarHelper;

/**
 * Stands in for WorkManager's Operation (internal form): its in-progress state.
 */
public interface j_2 {
    StatusBarHelper hn03jk = new StatusBarHelper() {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    };
}

package checks;

/**
 * Stands in for two library types R8 gave one name: Guava-style Preconditions.checkState, and
 * WorkManager's Operation.State (the base of the in-progress, success and failure states).
 */
public abstract class StatusBarHelper {
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}

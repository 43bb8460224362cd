package b7;

/**
 * Stands in for Guava-style Preconditions.checkState as CameraX uses it.
 */
public final class StatusBarHelper {
    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}

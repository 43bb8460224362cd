package b7;

/**
 * Stands in for Guava-style Preconditions.
 */
public final class zxa04 {
    public static void hn07jk(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}

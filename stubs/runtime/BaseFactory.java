package runtime;

/**
 * Stands in for datatransport's executor module.
 */
public final class BaseFactory {
    public static final Object DEFAULT = java.util.concurrent.Executors.newSingleThreadExecutor();
}

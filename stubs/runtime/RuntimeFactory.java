package runtime;

/**
 * Stands in for datatransport's factories over other providers.
 */
public class RuntimeFactory {
    public final Object[] providers;

    public RuntimeFactory(Object... providers) {
        this.providers = providers;
    }
}

package work;

/**
 * Stands in for datatransport's scheduling factories over other providers.
 */
public class SchedulingFactory {
    public final Object[] providers;

    public SchedulingFactory(Object... providers) {
        this.providers = providers;
    }
}

package inject;

/**
 * Stands in for dagger's DoubleCheck: a provider that creates its value once.
 */
public class CachingProvider {
    public final Object factory;

    public CachingProvider(Object factory) {
        this.factory = factory;
    }

    public static CachingProvider of(Object factory) {
        return factory instanceof CachingProvider ? (CachingProvider) factory : new CachingProvider(factory);
    }
}

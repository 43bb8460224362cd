package runtime;

import support.ContextHolder;

/**
 * Stands in for datatransport's TransportRuntimeComponent: the providers it holds.
 */
public class RuntimeComponent {
    public Object executorProvider;
    public ContextHolder contextProvider;
    public Object backendRegistryProvider;
    public Object schemaProvider;
    public Object eventStoreProvider;
    public Object runtimeProvider;
}

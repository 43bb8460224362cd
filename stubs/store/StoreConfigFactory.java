package store;

import support.ContextHolder;

/**
 * Stands in for datatransport's event store module.
 */
public class StoreConfigFactory {
    public final ContextHolder context;

    public StoreConfigFactory(ContextHolder context) {
        this.context = context;
    }
}

package factory;

import support.ContextHolder;

/**
 * Stands in for datatransport's context-based factories chosen by kind (0 creation context, 1 schema).
 */
public class ContextFactory {
    public final ContextHolder context;
    public final int kind;

    public ContextFactory(ContextHolder context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}

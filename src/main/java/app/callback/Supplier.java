package app.callback;

import j8.zxa01;

/**
 * Takes no argument; this is not java.util.function.Supplier despite the name.
 */
public interface Supplier extends zxa01 {
    Object get();
}

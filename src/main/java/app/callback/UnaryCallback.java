package app.callback;

import j8.zxa01;

/**
 * One-argument callback with untyped argument and result, so callers must cast.
 */
public interface UnaryCallback extends zxa01 {
    Object invoke(Object arg);
}

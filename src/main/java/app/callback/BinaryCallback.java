package app.callback;

import j8.zxa01;

/**
 * Two-argument callback with untyped arguments and result, so callers must cast.
 */
public interface BinaryCallback extends zxa01 {
    Object invoke(Object a, Object b);
}

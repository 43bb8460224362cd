/*
 * Narrows Kotlin's two-argument Function2 to an untyped invoke over Objects.
 */
package app.callback;

import kotlin.jvm.functions.Function2;

public interface BinaryCallback extends Function2 {
    Object invoke(Object a, Object b);
}

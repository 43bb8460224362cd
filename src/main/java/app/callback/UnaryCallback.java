/*
 * Narrows Kotlin's one-argument Function1 to an untyped invoke over an Object.
 */
package app.callback;

import kotlin.jvm.functions.Function1;

public interface UnaryCallback extends Function1 {
    Object invoke(Object arg);
}

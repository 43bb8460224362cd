/*
 * Extends Kotlin's Function marker with a single no-argument get that returns an Object.
 */
package app.callback;

import kotlin.Function;

public interface Supplier extends Function {
    Object get();
}

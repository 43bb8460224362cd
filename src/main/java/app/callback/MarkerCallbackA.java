/*
 * Declares no methods of its own; it only extends Kotlin's Function marker.
 */
package app.callback;

import kotlin.Function;

public interface MarkerCallbackA extends Function {}

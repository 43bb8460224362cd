/*
 * Holds one shared Symbol labelled NULL in a static field.
 */
package coroutines;

import kotlinx.coroutines.internal.Symbol;

public abstract class Markers {
    public static final Symbol nullMarker = new Symbol("NULL");
}

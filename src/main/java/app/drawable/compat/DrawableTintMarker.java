/*
 * Empty interface with no members, so it serves only as a type tag.
 */
package app.drawable.compat;

public interface DrawableTintMarker {
}

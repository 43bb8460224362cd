/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.scan.page;

public interface ScanMarker {
}

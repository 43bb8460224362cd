/*
 * An empty final class with no members or behaviour of its own.
 */
package app.ui.listeners;

public final class PlaceholderMarker {
}

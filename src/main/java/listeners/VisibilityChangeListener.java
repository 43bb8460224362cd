package listeners;

/**
 * Told by a VisibilityObservableImageView when its visibility changes; the view reads the
 * listener's fields itself.
 */
public interface VisibilityChangeListener {
}

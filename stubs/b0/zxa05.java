package b0;

/**
 * Stands in for CameraX's option matcher.
 */
public interface zxa05 {
}

package u;

/**
 * Stands in for CameraX's camera availability listener.
 */
public interface AvailabilityListener {
}

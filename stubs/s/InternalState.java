package s;

/**
 * Stands in for CameraX's CameraInternal.State.
 */
public enum InternalState {
    PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED, RELEASING, RELEASED
}

package r;

/**
 * Stands in for CameraX's CameraState.StateError.
 */
public class StateError {
    public final int code;

    public StateError(int code) {
        this.code = code;
    }
}

package r;

/**
 * Stands in for CameraX's OperationCanceledException.
 */
public class CanceledException extends Exception {
    public CanceledException(String message) {
        super(message);
    }
}

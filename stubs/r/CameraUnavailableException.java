package r;

/**
 * Stands in for CameraX's CameraUnavailableException.
 */
public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(String message) {
        super(message);
    }
}

package core;

/**
 * Stands in for CameraX's InitializationException.
 */
public class InitException extends Exception {
    public InitException(Throwable cause) {
        super(cause);
    }
}

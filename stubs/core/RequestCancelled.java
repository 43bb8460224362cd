package core;

/**
 * Stands in for CameraX's SurfaceRequest.RequestCancelledException.
 */
public class RequestCancelled extends RuntimeException {
    public RequestCancelled(String message) {
        super(message);
    }
}

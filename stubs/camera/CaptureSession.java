package camera;

/**
 * Stands in for CameraX's CaptureSession (Camera2CameraImpl keeps the open ones).
 */
public class CaptureSession {
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer startStreamingCompleter;
}

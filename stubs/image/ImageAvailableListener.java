package image;

/**
 * Stands in for CameraX's ImageReaderProxy.OnImageAvailableListener.
 */
public interface ImageAvailableListener {
    void onAvailable(ImageSource source);
}

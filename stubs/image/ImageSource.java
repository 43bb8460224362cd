package image;

import imaging.ImageFrame;

/**
 * Stands in for CameraX's ImageReaderProxy.
 */
public interface ImageSource {
    ImageFrame acquireNextImage();
}

package imaging;

import image.ImageTags;

/**
 * Stands in for CameraX's ImageProxy: its info and close.
 */
public interface ImageFrame {
    Info getInfo();

    void close();

    interface Info {
        ImageTags getTags();
    }
}

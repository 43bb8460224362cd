package preview;

/**
 * Stands in for CameraX's texture release callback, which names its preview.
 */
public class TextureReleaseCallback {
    public final TexturePreview preview;

    public TextureReleaseCallback(TexturePreview preview) {
        this.preview = preview;
    }
}

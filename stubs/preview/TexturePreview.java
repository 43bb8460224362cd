package preview;

/**
 * Stands in for CameraX's TextureViewImplementation: the surface release still pending.
 */
public class TexturePreview {
    public Object pendingRelease;
    public final java.util.concurrent.atomic.AtomicReference nextFrameCompleter = new java.util.concurrent.atomic.AtomicReference();
    public core.SurfaceProvision surfaceRequest;
}

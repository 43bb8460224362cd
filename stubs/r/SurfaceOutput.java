package r;

import android.view.Surface;
import java.util.concurrent.CompletableFuture;

/**
 * Stands in for CameraX's ImmediateSurface: a surface and the future that completes when it is released.
 */
public class SurfaceOutput {
    public final Surface surface;
    public final CompletableFuture terminationFuture = new CompletableFuture();

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }
}

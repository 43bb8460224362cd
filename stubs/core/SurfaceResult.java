package core;

import android.view.Surface;

/**
 * Stands in for CameraX's SurfaceRequest.Result: a result code and the surface it is about.
 */
public class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}

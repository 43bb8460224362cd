package r;

import android.view.Surface;

/**
 * Stands in for CameraX's processing surface: its lock and the surface consumer.
 */
public class r0_2 {
    public final Object a = new Object();
    public SurfaceConsumer f;

    public interface SurfaceConsumer {
        void hn01jk(int status, Surface surface);
    }
}

// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package capture;

import android.view.Surface;

public class ProcessingPipeline {
    public final Object lock = new Object();
    public boolean closed;
    public android.media.ImageReader reader;
    public Surface surface;
    public CloseListener closeListener;

    public interface CloseListener {
        void onClosed();
    }
}

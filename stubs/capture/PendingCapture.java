// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package capture;

import java.util.concurrent.Future;

public class PendingCapture {
    public Future future;
}

// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package camera;

public abstract class CameraTaskQueue {
    public static void drain(CameraTaskQueue queue) {
        queue.drainAll();
    }

    public abstract void drainAll();
}

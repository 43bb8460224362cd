// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package capture;

public abstract class SessionController {
    public final Object lock = new Object();
    public Object pendingTask;
    public SessionRequest pendingRequest;

    public abstract void submit(SessionRequest request);
}

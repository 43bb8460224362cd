// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package handlers;

/** ActivityRecreator's posted steps, chosen by kind. */
public class TimeoutHandler implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TimeoutHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((android.app.Application) first).unregisterActivityLifecycleCallbacks((android.app.Application.ActivityLifecycleCallbacks) second);
        }
    }
}

// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** ActivityRecreator's reflective handles (none are found here, so activities are recreated plainly). */
public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Method relaunchMethod;
    public static Method performStopTwoArgs;
    public static Method performStopThreeArgs;
    public static Field tokenField;
    public static Field threadField;
}

package viewsupport;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stands in for core's ViewPropertyAnimatorCompat over one view.
 */
public class AnimatorHandle {
    public final View view;

    public AnimatorHandle(View view) {
        this.view = view;
    }

    public void cancel() {
        view.animate().cancel();
    }

    public AnimatorHandle alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    /**
     * Ignores the listener, unlike core, which attaches it.
     */
    public AnimatorHandle setListener(Object listener) {
        return this;
    }
}

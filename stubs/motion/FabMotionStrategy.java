package motion;

import android.animation.Animator;

import floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Stands in for material's BaseMotionStrategy: the button, the tracker of its running animator,
 * and the steps a show or hide strategy fills in.
 */
public abstract class FabMotionStrategy {
    public final ExtendedFloatingActionButton button;
    public final Object adapter;

    public FabMotionStrategy(ExtendedFloatingActionButton button, Object adapter) {
        this.button = button;
        this.adapter = adapter;
    }

    public abstract int getShowMotionSpecResId();

    public abstract void onAnimationStart(Animator animator);

    public abstract void onAnimationCleared();

    public abstract void showImmediately();

    public abstract boolean isOrWillBeShown();
}

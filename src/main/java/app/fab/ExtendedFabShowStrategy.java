/*
 * Runs the show animation of an ExtendedFloatingActionButton through the FabMotionStrategy
 * callbacks. On start it cancels any animator already recorded in the ListenerAdapter, records the
 * new one, makes the button visible and marks it as showing. On clearing it drops the record and
 * resets the state to idle. showImmediately restores the button without animating, and
 * isOrWillBeShown combines visibility with animState.
 */
package app.fab;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.y2_2;

import floatingactionbutton.ExtendedFloatingActionButton;

import qrcode.reader.barcode.scanner.R;

import motion.FabMotionStrategy;

import app.callbacks.ListenerAdapter;

public final class ExtendedFabShowStrategy extends FabMotionStrategy {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowStrategy(ExtendedFloatingActionButton extendedFloatingActionButton, ListenerAdapter motionBuilder) {
        super(extendedFloatingActionButton, motionBuilder);
        this.fab = extendedFloatingActionButton;
    }

    @Override // motion.FabMotionStrategy
    public final int getShowMotionSpecResId() {
        return R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override // motion.FabMotionStrategy
    public final void onAnimationStart(Animator animator) {
        // Only one animator is tracked at a time; cancelling the recorded one first keeps an
        // earlier animation from finishing after this show has started.
        ListenerAdapter listenerAdapter = (ListenerAdapter) this.adapter;
        Animator animator2 = (Animator) listenerAdapter.target;
        if (animator2 != null) {
            animator2.cancel();
        }
        listenerAdapter.target = animator;
        // The button becomes visible when the animation starts, not when it ends, so it can be
        // seen while it animates.
        this.fab.setVisibility(View.VISIBLE);
        this.fab.animState = 2;
    }

    @Override // motion.FabMotionStrategy
    public final void onAnimationCleared() {
        ListenerAdapter listenerAdapter = (ListenerAdapter) this.adapter;
        // With animState back at 0, isOrWillBeShown depends only on the view's visibility.
        listenerAdapter.target = (Animator) null;
        this.fab.animState = 0;
    }

    @Override // motion.FabMotionStrategy
    public final void showImmediately() {
        // Used when no animation runs; alpha and both scales are reset so a button left faded or
        // shrunk by an earlier animation appears at full size.
        View view = this.fab;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
    }

    @Override // motion.FabMotionStrategy
    public final boolean isOrWillBeShown() {
        // Reads the static field; the value itself is not used.
        y2_2 property = ExtendedFloatingActionButton.H;
        // animState: 1 while hiding, 2 while showing.
        if (this.fab.getVisibility() == 0) {
            // A visible button counts as shown unless it is in the middle of hiding.
            return this.fab.animState != 1;
        }
        // A button that is not visible counts only once a show animation has started.
        return this.fab.animState == 2;
    }
}

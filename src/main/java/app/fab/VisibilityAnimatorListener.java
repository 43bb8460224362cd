/*
 * Follows one visibility animation on a FloatingButtonController's view. Start shows the view,
 * sets the owner's animState to 1 and records the animator. End clears both, and only if the
 * animation was not cancelled applies the final visibility and calls onHidden on the optional
 * listener pair.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.callbacks.StayManager;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel, which Android calls before onAnimationEnd, so the end callback can
     * tell a cancel from a normal finish.
     */
    public boolean cancelled;
    public final FloatingButtonController owner;
    /**
     * True ends with the view gone and false with it invisible; the flag is also forwarded as the
     * second argument of internalSetVisibility.
     */
    public final boolean targetVisible;
    public final StayManager manager;

    public VisibilityAnimatorListener(FloatingButtonController fabMenuDelegate, boolean z, StayManager pair) {
        super();
        this.owner = fabMenuDelegate;
        this.targetVisible = z;
        this.manager = pair;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        // State and animator are cleared on every end, whether or not the animation was cancelled.
        this.owner.animState = 0;
        this.owner.currentAnimator = (Animator) null;
        // A cancelled animation neither changes visibility nor calls onHidden.
        if (!this.cancelled) {
            // 8 is View.GONE, 4 is View.INVISIBLE.
            this.owner.view.internalSetVisibility(this.targetVisible ? 8 : 4, this.targetVisible);
            StayManager pair = this.manager;
            if (pair != null) {
                ((FloatingActionButton.OnVisibilityChangedListener) pair.first).onHidden((FloatingActionButton) pair.second);
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animator) {
        // Visibility 0 keeps the view shown while it animates; the cancel flag is reset here so a
        // listener that is reused starts out uncancelled.
        this.owner.view.internalSetVisibility(0, this.targetVisible);
        this.owner.animState = 1;
        this.owner.currentAnimator = animator;
        this.cancelled = false;
    }
}

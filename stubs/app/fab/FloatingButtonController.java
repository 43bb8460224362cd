package app.fab;

import android.animation.Animator;

import com.google.android.material.internal.VisibilityAwareImageButton;

/**
 * Stands in for material's FloatingActionButtonImpl: its button, animation state and running
 * animator.
 */
public class FloatingButtonController {
    public final VisibilityAwareImageButton view;
    public int animState;
    public Animator currentAnimator;

    public FloatingButtonController(VisibilityAwareImageButton view) {
        this.view = view;
    }
}

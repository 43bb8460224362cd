/*
 * When an animation ends, this toggles the visibility of the activity's flashView and then starts
 * a chained ObjectAnimator. Two listeners built with index 0 and with another index can therefore
 * alternate the view between hidden and shown.
 */
package app.billing.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final int index;
    public final BillingActivity activity;
    public final ObjectAnimator anim;

    public AnimatorEndListener(BillingActivity activity, ObjectAnimator anim, int index) {
        this.index = index;
        this.activity = activity;
        this.anim = anim;
    }

    // Case 0 hides the view, any other case shows it; both then start the next animator.
    @Override
    public void onAnimationEnd(Animator animation) {
        switch (index) {
            case 0:
                super.onAnimationEnd(animation);
                View v = activity.flashView;
                // If flashView is null the chain stops here, because the next animator is started
                // only inside this check.
                if (v != null) {
                    v.setVisibility(View.GONE);
                    anim.start();
                }
                return;
            default:
                super.onAnimationEnd(animation);
                View v2 = activity.flashView;
                if (v2 != null) {
                    v2.setVisibility(View.VISIBLE);
                    anim.start();
                }
        }
    }
}

package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import qrcode.reader.barcode.scanner.customviews.CountDownView;

/**
 * Animator listener of the app's views, chosen by kind. Kind 4: when a CountDownView's countdown
 * runs out, its listener is told to start the next period.
 */
public final class zxa04 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public zxa04(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CountDownView view = (CountDownView) target;
        if (view.countDownListener != null) {
            view.countDownListener.updateCountdown();
        }
    }
}

/*
 * Draws a filled pie wedge that shrinks as a countdown runs. setCountdownTime starts a linear
 * ValueAnimator from the given milliseconds down to zero. Each frame stores the current value in
 * remainingTime and invalidates, and onDraw turns that value into a sweep angle. The animator is
 * cancelled when the view leaves its window.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.zxa04;

import listeners.FailureCallback;

import qrcode.reader.barcode.scanner.R;

public class CountDownView extends View{
    public static final int INITIAL_VALUE = 0;
    public final RectF arcBounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float remainingTime;
    public ValueAnimator animator;
    public FailureCallback countDownListener;

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.count_down_green));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The wedge's oval fills the whole view, so a view that is not square draws an elliptical
        // wedge.
        arcBounds.set(INITIAL_VALUE, INITIAL_VALUE, getWidth(), getHeight());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc spans a full circle for 30 seconds of remaining time.
        final float currentAngle = remainingTime / 1000 / 30 * 360;
        // Canvas angle 270 is twelve o'clock. The wedge starts at 270 - angle and sweeps clockwise
        // back to 270, so its edge at the top stays fixed while the other edge closes toward it.
        canvas.drawArc(arcBounds, 270 - currentAngle, currentAngle, true, paint);
    }

    public void setAddCountDownListener(FailureCallback listener) {
        countDownListener = listener;
    }

    public void setCountdownTime(long time) {
        // The colour is reset on every call, so any colour set since construction is replaced
        // before the new run.
        paint.setColor(getResources().getColor(R.color.count_down_green));
        setClickable(false);
        // The time is used as both the start value and the duration in milliseconds, so
        // remainingTime follows real elapsed time down to 0.
        animator = ValueAnimator.ofFloat(time, 0f);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            remainingTime = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        animator.addListener(new zxa04(this, 4));
    }
}

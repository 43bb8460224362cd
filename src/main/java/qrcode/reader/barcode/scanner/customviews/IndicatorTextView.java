/*
 * A text view that can paint a rounded highlight behind its text while indicating is on.
 * setIndicating switches the state and either starts a reversing, endlessly repeating animator or
 * cancels it. Visibility changes stop the animator when the view is hidden and start it again when
 * it is shown while still indicating. The bounds field follows the view's size, so the highlight
 * covers the whole view.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.applovin.exoplayer2.ui.zxa01;

import qrcode.reader.barcode.scanner.R;

public class IndicatorTextView extends AppCompatTextView {
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean isIndicating;
    public ValueAnimator animator;

    public IndicatorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.color_primary));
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
        if (isIndicating) {
            // Both corner radii are 4dp, converted with the system display metrics. The highlight
            // is drawn before super so the text sits on top of it.
            canvas.drawRoundRect(bounds, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics()), paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both INVISIBLE and GONE stop a running animator. isIndicating is left unchanged, so the
        // view resumes when it becomes visible again.
        if (visibility != VISIBLE) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                invalidate();
            }

        } else if (isIndicating) {
            startAnimation();
        }

    }

    public final void setIndicating(boolean indicating) {
        // A repeated call with the current value does nothing, so a running animation is never
        // restarted.
        if (this.isIndicating == indicating) {
            return;
        }

        isIndicating = indicating;
        if (indicating) {
            startAnimation();
        } else if (animator != null && animator.isRunning()) {
            animator.cancel();
            invalidate();
        }
    }

    public final void startAnimation() {
        if (animator == null) {
            // The animator is created once on first use and reused after that. It runs from 0 to
            // 0.85 over 800 ms, then back again, with no end.
            animator = ValueAnimator.ofFloat(0.0f, 0.85f).setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new zxa01(this, 2));
        }

        // This guard avoids restarting an animator that is already running, for example when the
        // view becomes visible again mid-cycle.
        if (!animator.isRunning()) {
            animator.start();
        }
    }
}

/*
 * Draws a scan line that sweeps down the image view and fades in and out according to
 * animationProgress, from 0 to 1. The animator runs 1500 ms per cycle and repeats forever. It
 * starts on attach, pauses while the view is not visible, and is cancelled on detach, when the
 * line bitmap is also recycled. onDraw skips the line whenever that bitmap is absent.
 */
package qrcode.reader.barcode.scanner.module.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.exoplayer2.ui.zxa01;

import qrcode.reader.barcode.scanner.R;

/**
 * 扫描动画的ImageView
 */
public class ScannerView extends AppCompatImageView {
    public Bitmap scanLineBitmap;
    public final Rect scanRect = new Rect();
    public final Paint paint = new Paint();
    public final ValueAnimator animator;
    public float animationProgress = 0.0f;
    public int alpha = 0;

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 创建了一个动画，从 0.0f 到 1.0f，持续时间为1500毫秒
        // 设置重复次数为 -1，表示无限循环
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(1500);
        animator = duration;
        duration.addUpdateListener(new zxa01(this, 6));
        animator.setRepeatCount(-1);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decoded on each attach as this view's own bitmap, because detach recycles it.
        scanLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scan_line);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scanLineBitmap != null && !scanLineBitmap.isRecycled()) {
            // 释放资源，然后将bitmap设置为null
            scanLineBitmap.recycle();
            scanLineBitmap = null;
        }
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.scanLineBitmap == null || this.scanLineBitmap.isRecycled()) {
            return;
        }
        // 计算扫描线的Y坐标
        int top = (int) (((getHeight() - 50) * animationProgress) - (this.scanLineBitmap.getHeight())) + 50;
        int width = getWidth();
        int lineHeight = scanLineBitmap.getHeight();
        // The line's bottom edge moves from y 50 at progress 0 to the view's bottom at progress 1.
        // With height 650 and a 20 px line, top is 30 at 0 and 630 at 1.
        int bottom = lineHeight + top;
        // 用于指定绘制区域
        Rect rect = this.scanRect;
        rect.set(0, top, width, bottom);
        float progress = this.animationProgress;
        // Fades in over the first tenth of a cycle and out over the last fifth. Progress 0.05
        // gives alpha 127, and 0.9 also gives 127.
        if (progress < 0.1f) {
            // 开头的透明度
            this.alpha = (int) ((progress / 0.1f) * 255.0f);
        } else if (progress > 0.8f) {
            // 原理一样就是修改透明度
            this.alpha = (int) (((1.0f - progress) / 0.2f) * 255.0f);
        } else {
            // 0.1 ~ 0.8是全部显示
            this.alpha = 255;
        }
        Paint paint = this.paint;
        paint.setAlpha(this.alpha);
        try {
            // A null source rect stretches the whole bitmap across the view width. A drawing
            // exception only drops the line from this frame.
            canvas.drawBitmap(this.scanLineBitmap, null, this.scanRect, paint);
        } catch (Exception e) {
            // 忽略绘制异常
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 可见时恢复动画，否则暂停
        ValueAnimator valueAnimator = this.animator;
        // pause and resume only act on a running animator, so before attach or after detach they
        // do nothing.
        if (visibility == View.VISIBLE) {
            valueAnimator.resume();
        } else {
            valueAnimator.pause();
        }
    }
}

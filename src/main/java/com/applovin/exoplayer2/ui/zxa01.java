package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

import qrcode.reader.barcode.scanner.customviews.IndicatorTextView;
import qrcode.reader.barcode.scanner.module.SplashActivity;
import qrcode.reader.barcode.scanner.module.scan.GraphicOverlay;
import qrcode.reader.barcode.scanner.module.scan.ScannerView;

/**
 * Animator update listener of the app's animated views, chosen by kind: 2 pulses the indicator
 * highlight, 4 fills the splash progress bar, 5 pulses the scan result overlay, 6 moves the scan
 * line.
 */
public final class zxa01 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public zxa01(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                IndicatorTextView view = (IndicatorTextView) target;
                view.paint.setAlpha((int) (((Float) animation.getAnimatedValue()) * 255.0f));
                view.invalidate();
                return;
            }
            case 4: {
                // The animated value runs 0..100; a ClipDrawable level runs 0..10000.
                SplashActivity activity = (SplashActivity) target;
                if (activity.progressClip != null) {
                    activity.progressClip.setLevel(((Integer) animation.getAnimatedValue()) * 100);
                }
                return;
            }
            case 5: {
                GraphicOverlay overlay = (GraphicOverlay) target;
                overlay.progress = (Float) animation.getAnimatedValue();
                overlay.postInvalidate();
                return;
            }
            default: {
                ScannerView view = (ScannerView) target;
                view.animationProgress = (Float) animation.getAnimatedValue();
                view.invalidate();
            }
        }
    }
}

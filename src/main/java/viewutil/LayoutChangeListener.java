package viewutil;

import android.view.View;

import qrcode.reader.barcode.scanner.module.scan.GraphicOverlay;

/**
 * Layout listener; kind 1: a resized overlay recomputes its scale and offset on the next draw.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        GraphicOverlay overlay = (GraphicOverlay) this.target;
        synchronized (overlay.lock) {
            overlay.needsUpdate = true;
        }
        overlay.postInvalidate();
    }
}

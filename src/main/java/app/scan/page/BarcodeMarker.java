/*
 * Draws a dot over a detected barcode on the camera overlay. The constructor copies the barcode's
 * bounding box and converts it once from image coordinates to overlay view coordinates, using the
 * overlay's scale factor, offsets and mirroring; the result is kept in bounds. draw then paints a
 * filled circle ringed by a white outline at the center of that box.
 */
package app.scan.page;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.scan.GraphicOverlay;
import app.intent.IntentHelper;
import barcode.Barcode;

public final class BarcodeMarker {
    public final GraphicOverlay overlay;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Barcode barcode;
    public final RectF bounds;

    public BarcodeMarker(GraphicOverlay overlay, Barcode barcode) {
        this.overlay = overlay;
        this.barcode = barcode;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(overlay.getContext().getApplicationContext().getResources().getColor(R.color.color_primary));
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(IntentHelper.dpToPx(overlay.getContext().getApplicationContext().getResources(), 4));
        bounds = new RectF();
        // With a null barcode the bounds stay empty and draw does nothing.
        if (barcode != null) {
            bounds.set(barcode.data.getBoundingBox());
            float left = bounds.left;
            float right = bounds.right;
            // Mirroring flips x about the overlay width after scaling, which swaps the edges. For
            // example, width 1080, scale 2, offsetX 0 and a box from 100 to 200 give left 680 and
            // right 880.
            if (overlay.isMirrored) {
                float oldLeft = left;
                float oldRight = right;
                left = overlay.getWidth() - (oldRight * overlay.scaleFactor - overlay.offsetX);
                right = overlay.getWidth() - (oldLeft * overlay.scaleFactor - overlay.offsetX);
            } else {
                left = left * overlay.scaleFactor - overlay.offsetX;
                right = right * overlay.scaleFactor - overlay.offsetX;
            }
            // min and max keep left no greater than right, whichever branch ran.
            bounds.left = Math.min(left, right);
            bounds.right = Math.max(left, right);
            bounds.top = bounds.top * overlay.scaleFactor - overlay.offsetY;
            bounds.bottom = bounds.bottom * overlay.scaleFactor - overlay.offsetY;
        }

    }

    public final void draw(Canvas canvas, float offset) {
        if (barcode == null) {
            return;
        }
        float cx = (bounds.left + bounds.right) / 2.0f;
        float cy = (bounds.top + bounds.bottom) / 2.0f;
        // offset enlarges both circles by the same amount: a 13dp fill sits under a 15dp white
        // ring drawn with a 4dp stroke.
        canvas.drawCircle(cx, cy, IntentHelper.dpToPx(overlay.getContext().getApplicationContext().getResources(), 13) + offset, fillPaint);
        canvas.drawCircle(cx, cy, IntentHelper.dpToPx(overlay.getContext().getApplicationContext().getResources(), 15) + offset, strokePaint);
    }
}

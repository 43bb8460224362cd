/*
 * Darkens everything outside cropViewRect with the scan mask color, leaving a clear window over
 * the crop area.
 */
package qrcode.reader.barcode.scanner.module.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import qrcode.reader.barcode.scanner.R;

public class OverlayView extends View {
    public final RectF cropViewRect = new RectF();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // DIFFERENCE removes the rectangle from the clip, so the fill skips it. With the default
        // empty rect the whole view is masked, and save/restore keep the clip from lasting beyond
        // this draw.
        super.onDraw(canvas);

        // 保存对 Canvas 状态的修改
        canvas.save();
        // 在 Canvas 中裁剪出一个矩形区域
        canvas.clipRect(cropViewRect, Region.Op.DIFFERENCE);
        // 在裁剪出矩形区域后，绘制遮盖
        canvas.drawColor(getResources().getColor(R.color.scan_mask_color));
        // 恢复对 Canvas 状态的修改
        canvas.restore();
    }

    // 用于设置裁剪区域的矩形信息 RectF 对象 cropViewRect
    public void setCropViewRect(RectF cropViewRect) {
        // The values are copied into this view's own rect, so the caller may reuse its object.
        // postInvalidate redraws from any thread.
        this.cropViewRect.set(cropViewRect);
        postInvalidate();
    }
}

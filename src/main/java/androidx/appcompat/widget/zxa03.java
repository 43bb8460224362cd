package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import image.ScanImage;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

/**
 * Click listener chosen by kind; kind 12 is the crop page's scan button: the part of the picture
 * under the scan area, as it is shown (moved, zoomed and turned), is cut out and scanned.
 */
public final class zxa03 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public zxa03(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CropImageActivity activity = (CropImageActivity) this.owner;
        if (activity.bitmap == null) {
            return;
        }
        RectF area = activity.getScanAreaRect();
        AppCompatImageView picView = activity.picView;
        Bitmap crop = Bitmap.createBitmap(Math.max(1, Math.round(area.width())), Math.max(1, Math.round(area.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(crop);
        canvas.drawColor(Color.WHITE);
        canvas.translate(-area.left, -area.top);
        canvas.rotate(picView.getRotation(), picView.getPivotX(), picView.getPivotY());
        canvas.concat(picView.getImageMatrix());
        canvas.drawBitmap(activity.bitmap, 0.0f, 0.0f, null);
        activity.scaleDetector.runDetection(new ScanImage(crop), null, 0, false);
    }
}

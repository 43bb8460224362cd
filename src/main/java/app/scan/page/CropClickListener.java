/*
 * Handles the crop screen's close and rotate buttons, chosen by the action code given at
 * construction: 0 closes the activity, and any other value rotates the picture.
 */
package app.scan.page;

import android.graphics.RectF;
import android.view.View;

import analytics.Analytics;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

public final class CropClickListener implements View.OnClickListener {
    public final int action;
    public final CropImageActivity activity;

    public CropClickListener(CropImageActivity activity, int id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                Analytics.logEvent("image_eidt_page_close_click");
                return;
            default:
                Analytics.logEvent("image_eidt_page_rotate_click");
                // Rotate the picture by another quarter turn around the scan area's center
                activity.rotationDegrees = (activity.rotationDegrees + 1) % 4;
                RectF scanArea = activity.getScanAreaRect();
                activity.picView.setPivotX(scanArea.centerX());
                activity.picView.setPivotY(scanArea.centerY());
                activity.picView.setRotation(((float) activity.rotationDegrees) * 90.0f);
                return;
        }
    }
}

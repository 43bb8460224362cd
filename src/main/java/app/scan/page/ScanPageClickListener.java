/*
 * Routes the scan screen's buttons through one listener, and the action code fixed at construction
 * picks what onClick does. Clicks launch image cropping, the batch result list or feedback, flip
 * the camera, toggle the torch or batch mode, or re-check camera permission. Most branches work by
 * reading and writing ScanFragment fields and launchers directly. Batch mode lives in the static
 * ScanFragment.isHintShown, so every fragment instance shares it. Most branches also log an
 * analytics event.
 */
package app.scan.page;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import analytics.Analytics;
import app.data.HistoryItem;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.history.BatchScanResultListActivity;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;
import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

import androidx.camera.core.CameraSelector;

/**
 * Codes 0 to 6 are handled by their own branches, and any other value falls to the default branch,
 * which matches case 0 except for the analytics event name.
 */
public final class ScanPageClickListener implements View.OnClickListener {
    public final int action;
    public final ScanFragment page;

    public ScanPageClickListener(ScanFragment scanFragment, int i10) {
        this.action = i10;
        this.page = scanFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ScanFragment scanFragment = this.page;
                scanFragment.getClass();
                Intent intent = new Intent(scanFragment.getActivity(), CropImageActivity.class);
                scanFragment.resultLauncher.launch(intent);
                Analytics.logEvent("scan_page_scan_image_click");
                return;
            case 1:
                ScanFragment scanFragment2 = this.page;
                scanFragment2.getClass();
                Analytics.logEvent("scan_page_flip_click");
                // switch between the two camera selectors and restart the camera
                CameraSelector current = scanFragment2.cameraSource;
                CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                // Only the back camera switches to the front one. Any other current selector,
                // including null, switches to the back camera.
                if (current == selector) {
                    scanFragment2.cameraSource = CameraSelector.DEFAULT_FRONT_CAMERA;
                } else {
                    scanFragment2.cameraSource = selector;
                }
                scanFragment2.bindCamera();
                return;
            case 2:
                ScanFragment scanFragment3 = this.page;
                // With no camera info provider bound yet, the click does nothing and no event is
                // logged.
                if (scanFragment3.cameraInfoProvider != null) {
                    Analytics.logEvent(!scanFragment3.isReady ? "scan_page_flashlight_open" : "scan_page_flashlight_close");
                    // The torch is asked for the opposite of isReady, but isReady is not changed
                    // here; the action-1 observer sets it from the next value it receives.
                    scanFragment3.cameraInfoProvider.getCameraControl().enableTorch(!scanFragment3.isReady);
                }
                return;
            case 3:
                ScanFragment scanFragment4 = this.page;
                scanFragment4.getClass();
                // Because the flag is static, flipping it here changes batch mode for every
                // ScanFragment instance in the process.
                ScanFragment.isHintShown = !ScanFragment.isHintShown;
                scanFragment4.batchScanButton.setCompoundDrawablesWithIntrinsicBounds(0, !ScanFragment.isHintShown ? R.drawable.ic_scan_batch_normal : R.drawable.ic_scan_batch_selected, 0, 0);
                // Turning batch mode off hides the bar if it is visible and empties the collected
                // items; turning it on only shows a toast.
                if (!ScanFragment.isHintShown) {
                    Analytics.logEvent("scan_batch_mode_close");
                    Toast.makeText(scanFragment4.getContext(), R.string.batch_scan_mode_off, Toast.LENGTH_SHORT).show();
                    View view2 = scanFragment4.batchLayout;
                    // A visibility of 0 is View.VISIBLE, and the null checks cover a layout or
                    // list that has not been created yet.
                    if (view2 != null && view2.getVisibility() == 0) {
                        scanFragment4.batchLayout.setVisibility(View.GONE);
                    }
                    ArrayList arrayList = scanFragment4.batchList;
                    if (arrayList != null) {
                        arrayList.clear();
                        return;
                    }
                    return;
                }
                Analytics.logEvent("scan_batch_mode_open");
                Toast.makeText(scanFragment4.getContext(), R.string.batch_scan_mode_on, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                ScanFragment scanFragment5 = this.page;
                scanFragment5.getClass();
                Intent intent3 = new Intent(scanFragment5.getActivity(), BatchScanResultListActivity.class);
                // batchList must not be empty, because an empty list makes get(0) throw. The first
                // and last items give the id range, so items with ids 40, 41 and 42 send
                // row_start_id 40 and row_end_id 42.
                intent3.putExtra("row_start_id", ((HistoryItem) scanFragment5.batchList.get(0)).id);
                ArrayList arrayList2 = scanFragment5.batchList;
                intent3.putExtra("row_end_id", ((HistoryItem) arrayList2.get(arrayList2.size() - 1)).id);
                scanFragment5.feedbackLauncher.launch(intent3);
                return;
            case 5:
                Fragment fragment = this.page;
                // The feedback screen opens only when an activity is attached, but the click is
                // logged either way.
                if (fragment.getActivity() != null) {
                    fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
                }
                Analytics.logEvent("scan_feedback_click");
                return;
            case 6:
                ScanFragment scanFragment6 = this.page;
                scanFragment6.checkCameraPermission(true);
                Analytics.logEvent("scan_camera_default_btn_click");
                return;
            default:
                ScanFragment scanFragment7 = this.page;
                scanFragment7.getClass();
                Intent intent2 = new Intent(scanFragment7.getActivity(), CropImageActivity.class);
                scanFragment7.resultLauncher.launch(intent2);
                Analytics.logEvent("scan_image_default_btn_click");
                return;
        }
    }
}

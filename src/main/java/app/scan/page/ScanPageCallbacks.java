/*
 * Groups several ScanFragment callbacks into one object, and the action code fixed at construction
 * picks what the activity-result and LiveData-observer methods do. Activity results can re-request
 * notification permission, empty the batch, log and show scan tips once camera permission is
 * granted, or count successful scans toward a rating prompt. Observer updates drive either the
 * torch icon and the isReady flag or the zoom slider. onDismiss reaches the rating prompt through
 * a new instance with action 0, and it shows a notification prompt unless notifications are
 * already allowed.
 */
package app.scan.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.version.VersionUtils;

import qrcode.reader.barcode.scanner.R;

import androidx.camera.core.ZoomState;

import app.ui.ClickHandler;
import analytics.Analytics;
import callbacks.PermissionCallback;
import androidx.activity.result.ActivityResultCallback;
import dialog.DialogHost;
import app.intent.IntentHelper;
import app.intent.PolicyCallback;
import app.ui.listeners.DialogDismissClickListener;

/**
 * action picks the behaviour of each callback method. onPermissionResult and onDismiss ignore it.
 */
public final class ScanPageCallbacks implements PolicyCallback, Observer, PermissionCallback, ActivityResultCallback, ScanMarker {
    public final int action;
    /**
     * The fragment that every branch reads or updates; it is held for the lifetime of this object.
     */
    public final ScanFragment page;

    public ScanPageCallbacks(ScanFragment scanFragment, int i10) {
        this.action = i10;
        this.page = scanFragment;
    }

    @Override
    public void onPermissionResult(boolean z10) {
        // The granted flag is ignored, so the fragment's notification request runs whether or not
        // permission was given.
        this.page.requestNotificationPermission();
    }

    @Override
    public void onActivityResult(Object obj) {
        int i10 = this.action;
        boolean z10 = true;
        // The cast happens before the switch, so every action needs obj to be an ActivityResult,
        // even the actions that never read it.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i10) {
            case 4:
                this.page.requestNotificationPermission();
                return;
            case 5:
                ScanFragment scanFragment = this.page;
                // Both steps run for any result code, so returning here always empties the batch
                // and hides its bar.
                scanFragment.batchList.clear();
                scanFragment.batchLayout.setVisibility(View.GONE);
                return;
            case 6:
                Context context = this.page.getContext();
                // A null context counts as not granted, so nothing is logged and no tips dialog
                // appears.
                if (context == null || !VersionUtils.hasPermission(context, "android.permission.CAMERA")) {
                    z10 = false;
                }
                if (z10) {
                    Analytics.logEvent("scan_camera_dialog_ok_allow");
                    Analytics.logEvent("camera_permission_allow_total");
                    this.page.showScanTipsDialog();
                    return;
                }
                return;
            default:
                ScanFragment scanFragment2 = this.page;
                scanFragment2.getClass();
                // Only result code 111 counts as a successful scan; any other code leaves the
                // stored counter unchanged.
                if (111 == activityResult.getResultCode()) {
                    Context context2 = scanFragment2.getContext();
                    ScanPageCallbacks scanPageCallbacks = new ScanPageCallbacks(scanFragment2, 0);
                    // The counter moves only while the rating prompt has been shown fewer than 3
                    // times. For example, a stored count of 2 becomes 3, which matches and shows
                    // the dialog, while a count of 3 becomes 4 and shows nothing.
                    if (IntentHelper.getRateUsShownCount() < 3) {
                        SharedPreferences defaultPreferences = IntentHelper.getDefaultPreferences();
                        int i11 = defaultPreferences.getInt("pref_times_of_scan_success", 0);
                        defaultPreferences.edit().putInt("pref_times_of_scan_success", i11 + 1).apply();
                        if (IntentHelper.getRateUsShownCount() < 3) {
                            int i12 = IntentHelper.getDefaultPreferences().getInt("pref_times_of_scan_success", 0);
                            // ask for a rating after the 1st, 3rd and 6th successful scan
                            if (i12 == 1 || i12 == 3 || i12 == 6) {
                                IntentHelper.showRateDialog(context2, true, scanPageCallbacks);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.action) {
            case 1:
                Integer num = (Integer) obj;
                ScanFragment scanFragment = this.page;
                scanFragment.getClass();
                // A value of 1 marks the torch as on and any other integer marks it off; the
                // flashlight click handler toggles against this isReady value.
                scanFragment.isReady = num.intValue() == 1;
                scanFragment.flashlightButton.setCompoundDrawablesWithIntrinsicBounds(0, scanFragment.isReady ? R.drawable.ic_scan_flash_on : R.drawable.ic_scan_flash_off, 0, 0);
                // The indicating state is cleared only when the torch turns on; turning it off
                // leaves the state as it was.
                if (scanFragment.isReady) {
                    scanFragment.flashlightButton.setIndicating(false);
                    return;
                }
                return;
            default:
                // In this branch obj must be a ZoomState. The slider takes its linear zoom.
                this.page.focusSlider.setValue(((ZoomState) obj).getLinearZoom());
                return;
        }
    }

    @Override
    public void onDismiss() {
        Fragment fragment = this.page;
        // Returns early when no window can be attached or when posting is already allowed, so the
        // prompt appears only when notifications are blocked.
        if (fragment.requireActivity().isDestroyed() || IntentHelper.canPostNotifications()) {
            return;
        }
        DialogHost dialogHost = new DialogHost(fragment.requireContext());
        View inflate = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_enable_notice, (ViewGroup) null);
        dialogHost.setContentView(inflate);
        dialogHost.setCanceledOnTouchOutside(true);
        // Close and not-now both dismiss the dialog and differ only in the action code given to
        // the listener; enable passes the fragment and the dialog to a click handler with action
        // 13.
        inflate.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(dialogHost, 2));
        inflate.findViewById(R.id.not_now).setOnClickListener(new DialogDismissClickListener(dialogHost, 3));
        inflate.findViewById(R.id.enable).setOnClickListener(new ClickHandler(13, fragment, dialogHost));
        dialogHost.show();
        // The show event is logged only on this path, after both early-return checks.
        Analytics.logEvent("notifi_permission_show");
    }
}

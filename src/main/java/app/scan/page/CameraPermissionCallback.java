/*
 * Bundles three callbacks around one owner object. The permission and settings callbacks cast the
 * owner to ScanFragment, while attachCompleter casts it to TorchController, so an owner of the
 * wrong type throws ClassCastException. The boolean chooses analytics event names and whether
 * settings open for a fragment, and it is the wanted torch state for a controller.
 */
package app.scan.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.version.VersionUtils;

import camera.TorchController;

import callbacks.PermissionCallback;
import callbacks.BillingCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import analytics.Analytics;

public final class CameraPermissionCallback implements PermissionCallback, BillingCallback, CallbackToFutureAdapter.Resolver {
    // a ScanFragment or a TorchController
    public final Object owner;
    // for a TorchController owner this is the wanted torch state
    public final boolean showDialog;

    public CameraPermissionCallback(Object owner, boolean z) {
        this.owner = owner;
        this.showDialog = z;
    }

    @Override
    public void onPermissionResult(boolean z) {
        ScanFragment scanFragment = (ScanFragment) this.owner;
        Context context = scanFragment.getContext();
        if (context != null) {
            if (VersionUtils.hasPermission(context, "android.permission.CAMERA")) {
                Analytics.logEvent(this.showDialog ? "scan_camera_dialog_ok_allow" : "camera_permission_allow_launch");
                Analytics.logEvent("camera_permission_allow_total");
                scanFragment.showScanTipsDialog();
            } else {
                scanFragment.showConsentIfNeeded();
            }
        }
    }

    @Override
    public void onSettingsClick() {
        ScanFragment scanFragment = (ScanFragment) this.owner;
        Context context = scanFragment.getContext();
        // Opens this app's details screen in system settings only when showDialog is true, through
        // the fragment's batchLauncher.
        if (context != null && this.showDialog) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            scanFragment.batchLauncher.launch(intent);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        TorchController torchController = (TorchController) this.owner;
        boolean showDialog = this.showDialog;
        Runnable runnable = () -> torchController.enableTorch(completer, showDialog);
        torchController.executor.execute(runnable);
        return "enableTorch: " + showDialog;
    }
}

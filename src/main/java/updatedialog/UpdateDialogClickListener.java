package updatedialog;

import android.view.View;

import analytics.Analytics;

import app.intent.IntentHelper;

import qrcode.reader.barcode.scanner.module.updating.UpdatingActivity;

/**
 * Buttons of the update prompt: kind 0 closes it (a compulsory update closes the app instead),
 * kind 1 opens the store listing to update; a compulsory prompt then stays open.
 */
public final class UpdateDialogClickListener implements View.OnClickListener {
    public final UpdatingActivity activity;
    public final int kind;

    public UpdateDialogClickListener(UpdatingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            Analytics.logEvent("update_dialog_close_click");
            if (activity.compulsoryUpgrading) {
                activity.finishAffinity();
            } else {
                activity.finish();
            }
            return;
        }
        Analytics.logEvent("update_dialog_update_click");
        IntentHelper.openPlayStoreListing(activity);
        if (!activity.compulsoryUpgrading) {
            activity.finish();
        }
    }
}

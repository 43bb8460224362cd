package app.intent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.Analytics;

import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

/**
 * Buttons of the rate-us dialog: kind 0 opens the store listing to rate the app, kind 1 ("not
 * great") opens the feedback screen. The dialog closes either way.
 */
public final class RateDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final int kind;

    public RateDialogClickListener(Context context, Dialog dialog, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (kind == 0) {
            Analytics.logEvent("rate_dialog_rate_click");
            IntentHelper.openPlayStoreListing(context);
        } else {
            Analytics.logEvent("rate_dialog_feedback_click");
            Intent intent = new Intent(context, FeedbackActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}

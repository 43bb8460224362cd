/*
 * Routes clicks on the billing screen to one action chosen by the fixed index: closing, restoring,
 * or launching the purchase flow for a monthly or yearly product id. Each purchase launch also
 * logs an analytics event.
 */
package app.billing.ui;

import app.billing.BillingFlowLauncher;

import android.view.View;

import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

import analytics.Analytics;

public final class BillingClickListener implements View.OnClickListener {

    // Selects which button of the billing screen this listener handles.
    public final int index;
    public final BillingActivity self;

    public BillingClickListener(BillingActivity activity, int index) {
        this.index = index;
        self = activity;
    }

    @Override
    public void onClick(View view) {
        BillingActivity activity = self;
        switch (index) {
            case 0:
                BillingActivity.onCloseClick(activity);
                return;
            case 1:
                BillingActivity.onRestoreClick(activity);
                return;
            case 2:
                BillingFlowLauncher.redraftBillingFlow("qr2021_one_month_sub", activity, activity.subscriptionTracker);
                Analytics.logEvent("click_sub_monthly");
                return;
            // Any index other than 0, 1 or 2, including a negative one, lands here and launches
            // the yearly subscription.
            default:
                BillingFlowLauncher.redraftBillingFlow("qr2021_one_year_sub", activity, activity.subscriptionTracker);
                Analytics.logEvent("click_sub_yearly");
                return;
        }
    }
}

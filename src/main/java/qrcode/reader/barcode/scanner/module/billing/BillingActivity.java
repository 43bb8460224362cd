/*
 * Shows the subscription screen, logging its opening and its destruction, and fills the monthly,
 * yearly and introduction labels from formatted store prices. In onCreate a purchase-completed
 * listener joins a shared listener list, and a lifecycle observer wraps that same listener. The
 * four tappable views each get a BillingClickListener with a different integer. The static
 * isSubscribed reads the owned product ids from the live purchase store value or, when that is
 * null, from loadOwnedProducts, and hasSubscription tests that list for the monthly or yearly
 * product id.
 */
package qrcode.reader.barcode.scanner.module.billing;

import analytics.Analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import app.listeners.BillingListeners;

import qrcode.reader.barcode.scanner.deal.callbacks.CallbackMgr$addPurchaseResultListener$1;

import app.billing.ui.BillingClickListener;
import app.billing.ui.PurchaseCompletedListener;

import app.billing.BillingFlowLauncher;

import java.util.List;

import app.version.VersionUtils;

import app.billing2.PurchaseStore;

import qrcode.reader.barcode.scanner.R;

import request.ProductRequestBuilder;

import camera.BackgroundTask;

public class BillingActivity extends AppCompatActivity {
    public ProductRequestBuilder subscriptionTracker;
    public View flashView;
    public ConstraintLayout yearlySubLayout;

    /**
     * Returns true when the list holds either subscription id, whatever else it holds, so a list
     * with only other product ids gives false. The list must not be null, since contains is called
     * on it directly.
     */
    public static boolean hasSubscription(List<String> ownedProductIds) {
        boolean result = false;
        if (ownedProductIds.contains("qr2021_one_month_sub") || ownedProductIds.contains("qr2021_one_year_sub")) {
            result = true;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static boolean isSubscribed() {
        boolean status = false;
        boolean debug = BillingFlowLauncher.initialized;
        // The live value is null until something has posted to it, so the persisted list from
        // loadOwnedProducts is used in that case.
        List<String> ownedProductIds = (List<String>) PurchaseStore.ownedProductsLive.getValue();
        if (ownedProductIds == null) {
            ownedProductIds = PurchaseStore.loadOwnedProducts();
        }
        status = hasSubscription(ownedProductIds);
        return status;
    }

    // The close button and "continue with the free version" both leave the screen.
    public static void onCloseClick(BillingActivity activity) {
        activity.finish();
    }

    public static void onRestoreClick(BillingActivity activity) {
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logEvent("show_sub_page");
        setContentView(R.layout.activity_billing);
        subscriptionTracker = new ProductRequestBuilder(this, 23);
        boolean debug = BillingFlowLauncher.initialized;
        // The same listener is registered and later released through the lifecycle observer
        PurchaseCompletedListener purchaseListener = new PurchaseCompletedListener(this);
        BillingListeners.getPurchaseListeners().add(purchaseListener);
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(new CallbackMgr$addPurchaseResultListener$1(purchaseListener));
        }
        // One listener class serves all four views, and each view gets a different integer from 0
        // to 3.
        findViewById(R.id.iv_close).setOnClickListener(new BillingClickListener(this, 0));
        findViewById(R.id.tv_free_version).setOnClickListener(new BillingClickListener(this, 1));
        findViewById(R.id.cl_monthly_sub).setOnClickListener(new BillingClickListener(this, 2));
        flashView = findViewById(R.id.iv_flash);
        yearlySubLayout = (ConstraintLayout) findViewById(R.id.cl_yearly_sub);
        yearlySubLayout.setOnClickListener(new BillingClickListener(this, 3));
        // post queues the task on the UI thread behind the current work, so it runs only after
        // onCreate has returned.
        yearlySubLayout.post(new BackgroundTask(this, 10));
        TextView monthlyPrice = (TextView) findViewById(R.id.tv_monthly_content);
        TextView yearlyPrice = (TextView) findViewById(R.id.tv_yearly_content);
        TextView introduction = (TextView) findViewById(R.id.tv_subscription_introduction);
        String monthly = VersionUtils.getFormattedPrice("qr2021_one_month_sub");
        String yearly = VersionUtils.getFormattedPrice("qr2021_one_year_sub");
        // A null or empty price leaves the label text from the layout in place.
        if (!TextUtils.isEmpty(monthly)) {
            monthlyPrice.setText(getResources().getString(R.string.subscribe_monthly_price2,monthly));
        }
        if (!TextUtils.isEmpty(yearly)) {
            yearlyPrice.setText(getResources().getString(R.string.subscription_yearly_price2, yearly));
        }
        // The introduction needs both prices and passes the yearly price first, then the monthly
        // price, to fill the string's two arguments.
        if (!TextUtils.isEmpty(monthly) && !TextUtils.isEmpty(yearly)) {
            introduction.setText(getResources().getString(R.string.subscription_introduction2, yearly, monthly));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is cleared so the destroyed activity no longer holds a reference to the view.
        flashView = null;
        Analytics.logEvent("subs_page_close_click");
    }
}

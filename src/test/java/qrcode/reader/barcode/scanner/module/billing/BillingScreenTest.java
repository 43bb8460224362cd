/*
 * Runs the same monthly purchase twice from one VIP screen. The first attempt goes to the client's
 * default service. The second goes to a PaidTestBillingService assigned to the client, and the
 * test follows it through the proxy purchase activity to the screen's completion. Progress is
 * awaited with waitFor. Subscription state is read through BillingActivity.isSubscribed and the
 * batch-scan setting through IntentHelper.
 */
package qrcode.reader.barcode.scanner.module.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.PaidTestBillingService;
import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import app.billing.BillingManager;
import app.intent.IntentHelper;
import app.version.PlayBillingClient;
import qrcode.reader.barcode.scanner.R;

/**
 * The VIP screen over the billing stand-in: unpaid, a purchase ends in the billing error and the
 * user stays unsubscribed; only this test, by giving the client its own billing service, makes a
 * purchase go through, which the screen then completes (toast, batch scan on as asked, finish) and
 * the gates read as VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingScreenTest {
    /**
     * Product-details JSON the paid service returns for the monthly subscription: one offer token
     * and a price of 1,990,000 micros, which is 1,990,000 / 1,000,000 = 1.99.
     */
    private static final String MONTHLY = "{\"productId\":\"qr2021_one_month_sub\",\"type\":\"subs\",\"subscriptionOfferDetails\":"
            + "[{\"offerIdToken\":\"offer-1\",\"pricingPhases\":[{\"priceAmountMicros\":1990000,\"formattedPrice\":\"$1.99\"}]}]}";
    /**
     * Purchase JSON for the monthly product, with purchaseState 0, a purchase token and
     * acknowledged false.
     */
    private static final String PURCHASE = "{\"productIds\":[\"qr2021_one_month_sub\"],\"purchaseState\":0,"
            + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}";

    /**
     * Both attempts click the same monthly row on the same activity, so the service assigned
     * between them is the only thing that differs.
     */
    @Test
    public void unpaidThenPaidByTheTestService() throws Exception {
        waitFor(BillingManager.INSTANCE::isReady);
        assertFalse(BillingActivity.isSubscribed());

        // Not made visible: the paywall's endless shine animation would keep the paused looper busy.
        // Opened as the settings' batch-scan switch opens it for a non-subscriber.
        Intent fromBatchScan = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class).putExtra("is_from_batch_scan", true);
        ActivityController<BillingActivity> controller = Robolectric.buildActivity(BillingActivity.class, fromBatchScan).create().start().resume();
        BillingActivity activity = controller.get();
        activity.findViewById(R.id.cl_monthly_sub).performClick();
        waitFor(() -> activity.getString(R.string.billing_error_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(BillingActivity.isSubscribed());
        // The failed attempt must leave batch scan off, even though the screen was opened from the
        // batch-scan switch.
        assertFalse(IntentHelper.isBatchScanEnabled());

        // Assigning the client's service field sends its later calls to this service, which
        // answers with MONTHLY and PURCHASE. The cast is needed because the field belongs to
        // PlayBillingClient.
        PaidTestBillingService paid = new PaidTestBillingService(RuntimeEnvironment.getApplication(), MONTHLY, PURCHASE, false);
        ((PlayBillingClient) BillingManager.billingClient).service = paid;
        activity.findViewById(R.id.cl_monthly_sub).performClick();
        // Peek leaves the launched purchase intent in the queue, so the next line can take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        assertNotNull(buy.getParcelableExtra("BUY_INTENT"));

        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, buy).setup().get();
        // onActivityResult is protected on Activity, so it is called by reflection. The proxy
        // receives request code 100, RESULT_OK and the service's result intent, as when the
        // purchase screen returns.
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(proxy, 100, Activity.RESULT_OK, paid.purchaseResult());

        // The screen then finishes, shows the completed toast and turns batch scan on because it
        // was opened with is_from_batch_scan. The subscribed state is awaited on its own rather
        // than asserted.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.subscribe_completed), ShadowToast.getTextOfLatestToast());
        assertTrue(IntentHelper.isBatchScanEnabled());
        waitFor(BillingActivity::isSubscribed);
        // Takes the screen through the rest of its lifecycle so it ends with the test.
        controller.pause().stop().destroy();
    }

    /**
     * The same bounded poll of 400 × 25 ms, plus one more idle. Tasks posted by the step that made
     * the condition true have then run before the final check.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}

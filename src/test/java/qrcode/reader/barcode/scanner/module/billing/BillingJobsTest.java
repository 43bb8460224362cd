/*
 * Drives billing end to end under Robolectric. The app's start connects the billing client and
 * reconciles the owned products it stored with the store's answer. The VIP screen's purchase and
 * exit buttons are clicked, and the main and splash screens are checked for how they react to the
 * owned-product list. Asynchronous results are awaited with waitFor, which runs the paused main
 * looper between polls. analytics reads logged events back as text.
 */
package qrcode.reader.barcode.scanner.module.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.startup.InitializationProvider;
import app.billing.BillingManager;
import app.billing2.PurchaseStore;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.SplashActivity;

/** Billing from the program's start, the VIP screen's other buttons, and the gates that read the subscription. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    /** The app as a later run starts it: an earlier run stored a subscription the store no longer reports. */
    public static class StoredSubscriptionApp extends BarcodeApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Must come first: until the base context is attached, the wrapper has nothing to
            // delegate getSharedPreferences to.
            super.attachBaseContext(base);
            // Runs before the application's onCreate, so the billing code it starts already finds
            // one stored owned product. commit writes synchronously, so the value is in place
            // before startup reads it.
            getSharedPreferences("billing_shared_prefs_name", MODE_PRIVATE).edit()
                    .putString("pref_key_owned_products", "qr2021_one_year_sub").commit();
        }
    }

    /**
     * With the stored year subscription in place, the test first checks the state that startup
     * sets. Then it waits for the store's answer: an empty owned list, a ready client, no cached
     * product details, and the stored entry overwritten.
     */
    @Test
    @Config(application = StoredSubscriptionApp.class)
    public void startConnectsBothSubscriptionsSeedsStorageAndTheUnpaidStoreLeavesNothingOwned() throws Exception {
        // Read before waitFor first idles the main looper, so these checks see the values seeded
        // at startup, both subscription ids as targets and the stored year subscription as owned.
        assertEquals(Arrays.asList("qr2021_one_month_sub", "qr2021_one_year_sub"), PurchaseStore.getProducts().target);
        assertEquals(Arrays.asList("qr2021_one_year_sub"), PurchaseStore.ownedProductsLive.getValue());

        waitFor(() -> Collections.emptyList().equals(PurchaseStore.ownedProductsLive.getValue()));
        assertTrue(BillingManager.INSTANCE.isReady());
        assertTrue(PurchaseStore.productCache.isEmpty());
        // The expected value is an empty string, not the null default, so the key must still exist
        // with no products in it rather than being removed.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("billing_shared_prefs_name", 0)
                .getString("pref_key_owned_products", null));
    }

    /**
     * Waits for the client to connect, then clicks the yearly plan. With no paid purchase the flow
     * ends in the billing error toast and the screen stays open. The close icon and the
     * free-version text must each finish the screen. The second check needs a fresh activity
     * because the first is already finishing.
     */
    @Test
    public void yearlyEndsInBillingErrorWhileCloseAndFreeVersionLeave() throws Exception {
        waitFor(BillingManager.INSTANCE::isReady);
        BillingActivity vip = Robolectric.buildActivity(BillingActivity.class).create().start().resume().get();
        vip.findViewById(R.id.cl_yearly_sub).performClick();
        // Polled rather than checked right after the click, giving the purchase attempt time to
        // fail.
        waitFor(() -> vip.getString(R.string.billing_error_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vip.isFinishing());

        vip.findViewById(R.id.iv_close).performClick();
        assertTrue(vip.isFinishing());
        BillingActivity free = Robolectric.buildActivity(BillingActivity.class).create().start().resume().get();
        free.findViewById(R.id.tv_free_version).performClick();
        assertTrue(free.isFinishing());
    }

    @Test
    public void mainScreenEntranceOpensVipScreenForNonSubscriber() {
        // Registers the app's androidx-startup provider under its authority so its initializers
        // run. Every media data source gets a 150 ms length and no preparation delay in the shadow
        // media player.
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        saveLanguage();
        CaptureActivity main = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // the read after the click sees only the billing screen's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own start (notification permission request)
        }
        main.findViewById(R.id.cl_billing_entrance).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriberSplashSkipsTheOpenAdAndGoesOn() {
        saveLanguage();
        // Marks the year subscription as owned before the splash screen is built, so the splash's
        // subscription check sees a subscriber.
        PurchaseStore.ownedProductsLive.setValue(Arrays.asList("qr2021_one_year_sub"));
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances four seconds of virtual time, so tasks the splash schedules within that window
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The open-ad chance must be logged with result Vip and no open ad unit logged at all.
        // Passing the whole log as the message prints it when an assertion fails.
        assertTrue(analytics(), analytics().contains("AdChance Bundle[{AdUnityId=QR2021_Open, Result=Vip}]"));
        assertFalse(analytics(), analytics().contains("AdUnit(name=QR2021_Open"));
        assertEquals(CaptureActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static void saveLanguage() {
        // Committed synchronously, so the activity built next reads English as the chosen
        // language.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_language_code", "en").commit();
    }

    private static String analytics() {
        // Joins every message logged under the analytics tag, one per line, so a test can search
        // for an event's text.
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 polls, each running the due main-looper tasks and then sleeping 25 ms so
        // work on other threads can progress. That caps the sleeping at 400 × 25 = 10,000 ms.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(condition.getAsBoolean());
    }
}

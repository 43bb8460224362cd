/*
 * Drives the settings tab inside the main CaptureActivity. The @Before method builds the main
 * screen, moves its pager to page 4 and takes the preference fragment from the same index of
 * fragments. It then empties the queue of intents started during setup. clickRow finds a
 * preference's list position by key, scrolls to it and clicks its view. clickListRow clicks a row
 * of a dialog's list. Both idle the main looper around the click. Owned products are set through
 * PurchaseStore.ownedProductsLive, and the @After method resets them to an empty list.
 */
package qrcode.reader.barcode.scanner.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.billing2.PurchaseStore;
import app.ui.LanguageSelectorDialog;
import app.ui.SelectionDialog;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import qrcode.reader.barcode.scanner.module.scan.ScanTipsActivity;

/** Each row of the settings tab, clicked as the user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private CaptureActivity main;
    private PreferenceFragmentCompat settings;
    private SharedPreferences prefs;

    @Before
    public void openSettingsTab() {
        // Registers the app's androidx-startup provider and gives every media source a 150 ms
        // length with no preparation delay.
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Committed before the main screen is built, so it starts in English.
        prefs.edit().putString("pref_language_code", "en").commit();
        main = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The idle lets the pager attach page 4's fragment before it is read from fragments.
        main.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        settings = (PreferenceFragmentCompat) main.fragments.get(4);
        // Each call removes the intent it returns, so the loop ends with an empty queue and each
        // test reads only what its own clicks start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own start (notification permission request)
        }
    }

    @After
    public void unpaid() {
        // Runs after every test, so a subscriber state set by one test is not what the next one
        // starts from.
        PurchaseStore.ownedProductsLive.setValue(Collections.emptyList());
    }

    @Test
    public void languageRowPicksLanguageAndRelaunchesApp() {
        clickRow(R.string.key_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageSelectorDialog);
        // The list starts with en and then de, so position 1 changes the stored code from en to
        // de.
        clickListRow(dialog, 1); // en, de, ...

        assertEquals("de", prefs.getString("pref_language_code", ""));
        // The relaunch is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("qrcode.reader.barcode.scanner.module.SplashActivity", relaunch.getComponent().getClassName());
        // A bitmask check: FLAG_ACTIVITY_CLEAR_TASK must be set, whatever other flags the relaunch
        // carries.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchCountryAndEngineDialogsStoreTheChoice() {
        clickRow(R.string.key_search_country);
        Dialog countries = ShadowDialog.getLatestDialog();
        assertTrue(countries instanceof SelectionDialog);
        clickListRow(countries, 2);
        String row = main.getResources().getStringArray(R.array.country_codes_array)[2];
        // Only the text after the last '#' of the picked entry is stored. An entry 'X#Y' stores
        // 'Y'; an entry without '#' gives lastIndexOf -1, and the whole entry would be expected.
        assertEquals(row.substring(row.lastIndexOf('#') + 1), prefs.getString(main.getString(R.string.key_search_country), null));
        assertFalse(countries.isShowing());

        clickRow(R.string.key_search_engine);
        Dialog engines = ShadowDialog.getLatestDialog();
        clickListRow(engines, 1);
        // Unlike the country dialog, the engine dialog stores the array entry unchanged.
        assertEquals(main.getResources().getStringArray(R.array.search_engines)[1],
                prefs.getString(main.getString(R.string.key_search_engine), null));
        assertFalse(engines.isShowing());
    }

    @Test
    public void switchRowsFlipTheirStoredValues() {
        int[] switches = {R.string.key_auto_copy, R.string.key_auto_open_web, R.string.key_beep, R.string.key_vibrate};
        for (int key : switches) {
            // Reads each switch's state before its click. Afterwards the stored boolean must be
            // the opposite. Using the old state as the default means a missing write fails, and
            // the key is the failure message.
            boolean before = ((SwitchPreferenceCompat) settings.findPreference(main.getString(key))).isChecked();
            clickRow(key);
            assertEquals(main.getString(key), !before, prefs.getBoolean(main.getString(key), before));
        }
    }

    @Test
    public void batchScanSendsNonSubscriberToBillingAndStaysOff() {
        // With nothing owned, the switch sends the user to billing with is_from_batch_scan set.
        clickRow(R.string.key_open_batch_scan);
        shadowOf(Looper.getMainLooper()).idle();

        Intent billing = shadowOf(main).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertTrue(billing.getBooleanExtra("is_from_batch_scan", false));
        // Both the stored value and the switch must stay off. The stored default is true, so a
        // missing key would also fail.
        assertFalse(prefs.getBoolean(main.getString(R.string.key_open_batch_scan), true));
        assertFalse(((SwitchPreferenceCompat) settings.findPreference(main.getString(R.string.key_open_batch_scan))).isChecked());
    }

    @Test
    public void batchScanTurnsOnForSubscriber() {
        // Set before the click so the switch sees a subscriber. No activity may start, and the
        // stored value turns on.
        PurchaseStore.ownedProductsLive.setValue(Arrays.asList("qr2021_one_year_sub"));
        clickRow(R.string.key_open_batch_scan);

        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(prefs.getBoolean(main.getString(R.string.key_open_batch_scan), false));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Rate us shows a dialog and records that it was clicked. The other rows each start one
        // activity, taken from the queue right after each click.
        clickRow(R.string.key_rate_us);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(prefs.getBoolean("pref_has_rate_us_clicked", false));

        clickRow(R.string.key_help);
        assertEquals(ScanTipsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickRow(R.string.key_feedback);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertFalse(feedback.getBooleanExtra("is_from_scanner", true));
        clickRow(R.string.key_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickRow(R.string.key_share);
        // Share starts a chooser, so the shared text is read from the wrapped intent.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
        clickRow(R.string.key_upgrade_to_premium);
        assertEquals(BillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriberSeesManageSubscriptionOpeningTheStore() {
        String upgrade = main.getString(R.string.key_upgrade_to_premium);
        String manage = main.getString(R.string.key_manage_subscription);
        PurchaseStore.ownedProductsLive.setValue(Collections.emptyList()); // the store's answer: nothing owned
        // With nothing owned, upgrade shows and manage subscription is hidden. Once the monthly
        // product is owned, upgrade hides and the manage row opens a store page whose address
        // names that product.
        assertTrue(settings.findPreference(upgrade).isVisible());
        assertFalse(settings.findPreference(manage).isVisible());

        PurchaseStore.ownedProductsLive.setValue(Arrays.asList("qr2021_one_month_sub"));
        // Runs any work posted in reaction to the change before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.findPreference(upgrade).isVisible());
        clickRow(R.string.key_manage_subscription);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("subscriptions?sku=qr2021_one_month_sub"));
    }

    /** Scrolls the settings list to the row and clicks its view. */
    private void clickRow(int keyRes) {
        RecyclerView list = settings.getListView();
        // The adapter maps the key to its position in the flattened list of shown rows, so the row
        // can be found without knowing its index.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(main.getString(keyRes));
        // Scrolled into view and laid out first, since findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs what the click posted, such as a dialog, a preference write or an activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickListRow(Dialog dialog, int position) {
        // Idles first so the dialog's list has laid out its rows before the view holder at
        // position is looked up in the RecyclerView with id rv.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

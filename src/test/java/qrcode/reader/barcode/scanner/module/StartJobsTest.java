/*
 * These tests walk the program's start path under Robolectric. They cover four steps: a fresh
 * splash routes to the language screen; picking a language saves its code and switches the
 * activity's locale; the main screen's five tabs each show their page; and the settings page lists
 * its rows. A fifth test writes a remote config file demanding a compulsory store version, then
 * checks that starting the main screen opens the update screen. startMainScreen saves "en" first,
 * so CaptureActivity opens as it does after a first run, and it registers the startup provider and
 * sound info beforehand.
 */
package qrcode.reader.barcode.scanner.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;
import app.ads.RemoteConfigHelper;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.updating.UpdatingActivity;

/** The start path: splash, language choice, the main screen's tabs and the settings rows. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void firstRunSplashOpensLanguageScreen() {
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds covers the splash's wait before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pickedLanguageAndDoneOpenMainScreenInThatLanguage() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = language.findViewById(R.id.rv);
        // Position 1 in this list is German.
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // en, de, es, ...
        language.findViewById(R.id.ivDone).performClick();

        assertEquals(CaptureActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(language).getString("pref_language_code", ""));
        // The choice is applied to the activity's own resources, so strings below resolve in
        // German without a restart.
        assertEquals("de", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Verlauf", language.getString(R.string.history_title)); // the German History title
    }

    @Test
    public void mainScreenHasFiveTabsEachShowingItsPage() {
        CaptureActivity main = startMainScreen();
        TabLayout tabs = mainTabs(main);
        ViewPager pager = main.viewPager;
        assertEquals(5, tabs.getTabCount());
        String[] titles = {null, main.getString(R.string.create_title), main.getString(R.string.history_title),
                main.getString(R.string.mine_title), main.getString(R.string.title_setting)};
        // The loop runs from 4 down because tab 0 starts selected; this order makes every select()
        // a real change that the pager follows.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // Idling lets the pager's page switch and the fragment lifecycle settle before the
            // page is checked.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = main.fragments.get(i);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(page.isResumed() && page.getView().isShown());
            // The toolbar is hidden on page 0 and shows the page title on the others; titles[0] is
            // null because it is never read.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, main.toolbar.getVisibility());
            if (i > 0) {
                assertEquals(titles[i], main.toolbar.getTitle().toString());
            }
        }
    }

    @Test
    public void settingsTabListsItsRows() {
        CaptureActivity main = startMainScreen();
        mainTabs(main).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 4 of the main screen's fragments is the settings PreferenceFragmentCompat.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) main.fragments.get(4);
        int[] keys = {R.string.key_language, R.string.key_search_country, R.string.key_search_engine,
                R.string.key_auto_copy, R.string.key_auto_open_web, R.string.key_beep, R.string.key_vibrate,
                R.string.key_open_batch_scan, R.string.key_rate_us, R.string.key_help, R.string.key_feedback,
                R.string.key_about, R.string.key_share, R.string.key_upgrade_to_premium};
        for (int key : keys) {
            // The key string is the failure message, so a missing row is named.
            assertNotNull(main.getString(key), settings.findPreference(main.getString(key)));
        }
        // The list may hold more items than these keys, so the check is a lower bound only.
        assertTrue(settings.getListView().getAdapter().getItemCount() >= keys.length);
    }

    @Test
    public void servedNewerCompulsoryStoreVersionOpensTheUpdateScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes a config in the app's files folder whose store version is flagged as a compulsory
        // upgrade.
        try (FileWriter served = new FileWriter(new File(app.getFilesDir(), "remote_config.xml"))) {
            served.write("<defaultsMap><entry><key>json_app_version_in_store</key><value>{\"int_versioncode\":7,"
                    + "\"str_versionname\":\"7.0\",\"str_whatsnew\":\"\",\"bl_compulsory_upgrading\":true}</value></entry></defaultsMap>");
        }
        new RemoteConfigHelper(app).onComplete(null); // what the app runs once its config settings are set
        // Idling lets anything the config completion posted run before the main screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        startMainScreen();
        // The application's start queue may hold other activity starts first, so it is drained
        // until UpdatingActivity appears or the queue is empty.
        Intent update = shadowOf(app).getNextStartedActivity();
        while (update != null && (update.getComponent() == null || !UpdatingActivity.class.getName().equals(update.getComponent().getClassName()))) {
            update = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the update screen was not opened", update);
        assertTrue(update.getBooleanExtra("isCompulsoryUpgrading", false));
    }

    /** The main screen's own tab row (the Mine page has a tab row under the same id). */
    private static TabLayout mainTabs(CaptureActivity main) {
        // The row is taken as the last child of the pager's parent rather than by id, because the
        // Mine page reuses the same id.
        ViewGroup screen = (ViewGroup) main.viewPager.getParent();
        return (TabLayout) screen.getChildAt(screen.getChildCount() - 1);
    }

    private static CaptureActivity startMainScreen() {
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // Saving a language before the build makes CaptureActivity open as for a returning user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_language_code", "en").commit();
        return Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }
}

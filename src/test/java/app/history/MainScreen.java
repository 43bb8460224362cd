package app.history;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import qrcode.reader.barcode.scanner.module.CaptureActivity;

/** Test helper: the main screen as the app starts it, its tabs, and waiting for background loads. */
public final class MainScreen {

    /** The main screen, on the given tab (0 scan, 1 create, 2 history, 3 mine, 4 settings). */
    public static CaptureActivity open(int tab) throws Exception {
        CaptureActivity main = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ViewGroup screen = (ViewGroup) main.viewPager.getParent();
        ((TabLayout) screen.getChildAt(screen.getChildCount() - 1)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** What a fresh start of the app has: its startup provider, a new database, English. */
    public static void reset() throws Exception {
        // FileProvider caches its paths statically, but each test has its own files folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        HistoryStore.instance = null; // the store of an earlier test holds that test's database
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_language_code", "en").commit();
    }

    /** Selects tab i of the tab row with this id inside a page. */
    public static void innerTab(View page, int id, int i) {
        ((TabLayout) page.findViewById(id)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background loads (the history queries) post their results; the clock moves on 50 ms a turn. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static Cursor query(String sql, String... args) {
        return ((HistoryDbHelper) HistoryStore.getInstance().dbHelper).getReadableDatabase().rawQuery(sql, args);
    }

    /** The first value of the first row, or null when there is no row. */
    public static String value(String sql, String... args) {
        try (Cursor c = query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

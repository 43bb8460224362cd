/*
 * Opens CaptureActivity after setting up what its launch needs: the notification permission, the
 * androidx startup provider, a media length for Robolectric's MediaPlayer, and English as the
 * saved language. One test waits for StayService to be started, runs it, and checks its foreground
 * notification 1000027 and its scan and create buttons, each of which opens SplashActivity with a
 * notification bundle. The other test finds the unique RegularPushWork enqueued one day ahead. It
 * then runs StayPushWorker at once as a separate request and expects notification 2778 and a new
 * RegularPushWork entry.
 */
package qrcode.reader.barcode.scanner.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import androidx.startup.InitializationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.SplashActivity;

/** The keep-alive jobs from the main screen (API 35): the tool notification service and the daily push work. */
@RunWith(RobolectricTestRunner.class)
public class StayJobsTest {
    /**
     * The Robolectric application, set before each test by startMainScreen.
     */
    private Application app;

    @Before
    public void startMainScreen() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The androidx startup provider runs the app's declared initializers, WorkManager's
        // included, so that WorkManager.getInstance works in the tests.
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        // Robolectric's MediaPlayer needs media info for any data source set on it; here every
        // source lasts 150 ms and prepares without delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // commit() writes synchronously, so the language is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_language_code", "en").commit();
        Robolectric.buildActivity(CaptureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenStartsToolNotificationWithScanAndCreateButtons() throws Exception {
        Intent start = null;
        for (int i = 0; i < 50 && start == null; i++) { // the keep-alive task runs on the app's pool
            Thread.sleep(100);
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(StayService.class.getName(), start.getComponent().getClassName());
        StayService service = Robolectric.buildService(StayService.class, start).create().startCommand(0, 1).get();
        // The tool notification is shown as a foreground notification under this id.
        assertEquals(1000027, shadowOf(service).getLastForegroundNotificationId());
        Notification tool = shadowOf(service).getLastForegroundNotification();
        // FLAG_NO_CLEAR means the user cannot swipe the tool notification away.
        assertTrue((tool.flags & Notification.FLAG_NO_CLEAR) != 0);

        // (both buttons share one Bundle object, which Robolectric keeps unparcelled: only the last event is seen)
        assertEquals(0, clicked(tool, R.id.tv_notification_scan).getInt("notification_type", -1));
        assertEquals("event_create", clicked(tool, R.id.tv_notification_create).getString("notification_event"));
    }

    @Test
    public void dailyPushWorkerPostsNotificationAndReschedules() throws Exception {
        WorkInfo first = regularPushWork();
        assertEquals(WorkInfo.State.ENQUEUED, first.getState());
        assertTrue(first.getTags().contains("RegularPushWork"));
        // 86400000 ms is one day.
        assertEquals(86400000L, first.getInitialDelayMillis());

        // WorkManager's clock is the real one, so the day is not waited for: the same worker is run now
        OneTimeWorkRequest now = OneTimeWorkRequest.from(StayPushWorker.class);
        WorkManager.getInstance(app).enqueue(now);
        // Polls up to 100 times, 100 ms apart, until the request finishes; WorkManager runs the
        // worker on its own executor, and idling the main looper lets main-thread callbacks run
        // meanwhile.
        for (int i = 0; i < 100 && !WorkManager.getInstance(app).getWorkInfoById(now.getId()).get().getState().isFinished(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(now.getId()).get().getState());
        Notification push = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2778);
        assertEquals("com.barcode.scanner.notification.push.regular_new", push.getChannelId());
        WorkInfo next = regularPushWork();
        // The worker's run leaves a newer RegularPushWork entry, so the latest entry no longer has
        // the first one's id.
        assertNotEquals(first.getId(), next.getId());
    }

    private WorkInfo regularPushWork() throws Exception {
        List<WorkInfo> infos = null;
        // Waits up to about 5 s for the newest entry of the unique work to be ENQUEUED. After that
        // it returns the newest entry as last read, whatever its state.
        for (int i = 0; i < 50; i++) {
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RegularPushWork").get();
            // The list can also hold earlier entries of the same unique name, so only the last one
            // is checked.
            if (!infos.isEmpty() && infos.get(infos.size() - 1).getState() == WorkInfo.State.ENQUEUED) {
                break;
            }
            Thread.sleep(100);
        }
        return infos.get(infos.size() - 1);
    }

    /** Clicks a button of the notification's own view and returns the bundle the opened splash gets. */
    static Bundle clicked(Notification notification, int button) {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout shade = new FrameLayout(context);
        // apply inflates the notification's RemoteViews into a scratch parent, so a button's click
        // fires its pending intent as it would in the shade.
        notification.contentView.apply(context, shade).findViewById(button).performClick();
        // The launch from the pending intent is recorded on the application's shadow.
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getBundleExtra("notification_bundle");
    }
}

/*
 * Checks the keep-alive work the Application starts at launch on API 30 and API 32. On API 30 it
 * expects guide notification 2000 and the preference recording it, a started StayService, and
 * pending job 10 on StayJobService with an hourly interval, and running that job starts
 * StayService again. On API 32 a screen-on broadcast posts ongoing notification 2779. That
 * notification goes away, and no ScreenReceiver is left registered, once ActivityManager reports
 * StayService running in this process. Started services and the job are polled, because the
 * keep-alive task runs on the app's pool.
 */
package qrcode.reader.barcode.scanner.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import app.callbacks.ScreenReceiver;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The keep-alive jobs below API 33, as the Application starts it: guide notification, hourly job, sticky notification. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveApiLevelsTest {

    @Test
    @Config(sdk = 30)
    public void belowApi31StartShowsGuideOnceStartsServiceAndHourlyJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification guide = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2000);
        assertEquals("com.barcode.scanner.notification.guide", guide.getChannelId());
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_has_shown_guide_notification", false));

        assertEquals(StayService.class.getName(), nextStartedService(app).getComponent().getClassName());
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        JobInfo hourly = null;
        // Polls up to 50 times, 100 ms apart (about 5 s), for job id 10; the assignment inside the
        // condition ends the loop as soon as the job exists.
        for (int i = 0; i < 50 && (hourly = jobs.getPendingJob(10)) == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(StayJobService.class.getName(), hourly.getService().getClassName());
        // 3600000 ms is one hour.
        assertEquals(3600000L, hourly.getIntervalMillis());

        // the hourly job starts the tool-notification service again
        Robolectric.buildService(StayJobService.class).create().get().onStartJob(null);
        assertEquals(StayService.class.getName(), nextStartedService(app).getComponent().getClassName());
    }

    @Test
    @Config(sdk = 32)
    public void onApi32ScreenOnShowsStickyNotificationUntilServiceRuns() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification sticky = shadowOf(notifications).getNotification(2779);
        assertNotNull(sticky);
        assertTrue((sticky.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // with the tool-notification service running, the receivers are released and the sticky one goes
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, StayService.class);
        // A RunningServiceInfo with this process's pid and StayService's component makes the app
        // see its own service as running.
        running.pid = Process.myPid();
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(2779));
        // No receiver still registered may be a ScreenReceiver.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertNotEquals(ScreenReceiver.class, receiver.getBroadcastReceiver().getClass());
        }
    }

    /**
     * Returns the first started service intent seen within about 5 s, or null if none appears.
     */
    private static Intent nextStartedService(Application app) throws InterruptedException {
        Intent start = null;
        for (int i = 0; i < 50 && start == null; i++) { // the keep-alive task runs on the app's pool
            Thread.sleep(100);
            start = shadowOf(app).getNextStartedService();
        }
        return start;
    }
}

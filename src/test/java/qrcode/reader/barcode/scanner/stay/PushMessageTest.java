/*
 * Follows one push end to end. An FCM messaging-event intent carrying title, contents and
 * updateLink extras is delivered to MyFirebaseMessagingService, which is expected to post
 * notification 2780. The notification's content intent opens SplashActivity. The splash starts
 * PushWindowActivity with the push in a push_data extra, and that window's open button starts
 * ACTION_VIEW on the link.
 */
package qrcode.reader.barcode.scanner.stay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.firebase.messaging.FirebaseMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.common.firebase.messaging.MyFirebaseMessagingService;
import qrcode.reader.barcode.scanner.entities.PushData;
import qrcode.reader.barcode.scanner.module.PushWindowActivity;
import qrcode.reader.barcode.scanner.module.SplashActivity;

/** An FCM data message becomes a notification; tapping it shows the push window, whose button opens the link. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void dataMessageNotificationOpensPushWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "New version").putExtra("contents", "Faster scanning")
                .putExtra("updateLink", "https://example.com/update");
        // Starting the service with the messaging-event intent lets FirebaseMessagingService read
        // its extras as a data message.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2780);
        assertEquals("New version", shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the intent that the notification's PendingIntent wraps.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent window = null;
        for (int i = 0; i < 50 && window == null; i++) { // the splash reads the push on its own thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Each round drains every started activity and keeps the last one aimed at
            // PushWindowActivity, since other starts may be queued ahead of it.
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                window = PushWindowActivity.class.getName().equals(next.getComponent().getClassName()) ? next : window;
            }
        }
        assertEquals("Faster scanning", window.<PushData>getParcelableExtra("push_data").contents);

        PushWindowActivity push = Robolectric.buildActivity(PushWindowActivity.class, window).setup().get();
        assertEquals("Faster scanning", ((TextView) push.findViewById(R.id.tv_push_contents)).getText().toString());
        push.findViewById(R.id.tv_push_open).performClick();
        Intent link = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/update", link.getDataString());
    }
}

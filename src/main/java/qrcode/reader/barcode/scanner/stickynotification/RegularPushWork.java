/*
 * Worker that, when zxa03.l() returns true, logs an analytics event and posts notification 2778
 * with a custom content view. On API 26 and later it first deletes any older channel with the
 * regular id and creates the channel built by i0_2.p(). Each failure on the posting path is caught
 * and ignored, so a notification that cannot be shown does not stop the work. Every run then calls
 * zxa01.hn01jk with the application context and returns an e_2 wrapping zxa08.hn03jk.
 */
package qrcode.reader.barcode.scanner.stickynotification;

import a.h_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.e_2;
import androidx.work.f_2;
import androidx.work.zxa08;

import d1.i0_2;

import g8.zxa01;

import o6.zxa03;

import analytics.Analytics;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;

import r0.k_2;
import r0.t_2;

public class RegularPushWork extends Worker {
    public final f_2 doWork() {
        zxa01 notificationHelper = zxa01.hn04jk();
        notificationHelper.getClass();
        if (zxa03.l()) {
            Analytics.logEvent("receive_alive_notify1");
            try {
                Context context = BarcodeApplication.hn02jk();
                // A null application instance skips all notification work but still reaches the
                // final step.
                if (context != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        h_2.t();
                        NotificationChannel notificationChannel = i0_2.p();
                        i0_2.hn010jk(notificationChannel);
                        // Remove the old channel if it still exists
                        try {
                            t_2 manager = notificationHelper.hn06jk(context);
                            // getNotificationChannel returns null when no channel has that id, so
                            // deletion is attempted only for a channel that exists.
                            NotificationChannel oldChannel = manager.hn02jk.getNotificationChannel("com.barcode.scanner.notification.push.regular");
                            if (oldChannel != null) {
                                notificationHelper.hn06jk(context).hn02jk.deleteNotificationChannel("com.barcode.scanner.notification.push.regular");
                            }
                        } catch (Exception ignored) {
                        }
                        notificationHelper.hn06jk(context).hn02jk.createNotificationChannel(notificationChannel);
                    }
                    try {
                        // On API 26 and later, a notification is shown only when a channel with
                        // this id exists, so it relies on the channel created above.
                        k_2 builder = new k_2(context, "com.barcode.scanner.notification.push.regular_new");
                        builder.m.icon = R.drawable.ic_notification_logo;
                        builder.m.contentView = zxa01.hn03jk(context);
                        builder.a = 1;
                        builder.e = "service";
                        builder.h = 1;
                        Notification notification = builder.hn01jk();
                        notificationHelper.hn06jk(context).hn02jk(2778, notification);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // This step sits outside the conditional block, so it runs on every invocation, whether or
        // not zxa03.l() was true and whether or not posting failed.
        zxa01 notificationHelper2 = zxa01.hn04jk();
        Context applicationContext = getApplicationContext();
        notificationHelper2.getClass();
        zxa01.hn01jk(applicationContext);
        return new e_2(zxa08.hn03jk);
    }

    public RegularPushWork(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}

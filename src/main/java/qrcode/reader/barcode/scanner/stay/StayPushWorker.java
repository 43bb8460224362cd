/*
 * Worker that, when the app context exists and notification permission is granted, logs an
 * analytics event, registers a notification channel on Android 8+ (deleting the older regular
 * channel if it exists), and posts a custom-layout notification under id 2778. Any exception
 * during that is swallowed. Whatever happened, it then calls MultiHelper.scheduleRegularPush and
 * returns success, so the worker never reports failure or asks for a retry.
 */
package qrcode.reader.barcode.scanner.stay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.callbacks.MultiHelper;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;

import analytics.Analytics;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class StayPushWorker extends Worker {
    public StayPushWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        MultiHelper hkLog = MultiHelper.getInstance();
        Context appContext = BarcodeApplication.instance.getApplicationContext();
        if (appContext != null) {
            // Without the permission nothing is posted, but the reschedule at the end still runs.
            if (ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                Analytics.logEvent("receive_alive_notify1");
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        com.google.android.gms.common.zxa01.g();
                        NotificationChannel notificationChannel = com.google.android.gms.common.zxa01.q();
                        com.google.android.gms.common.zxa01.h(notificationChannel);
                        // An exception while looking up or deleting the old channel is ignored, so
                        // the new channel is still registered below.
                        try {
                            NotificationManagerCompat with = hkLog.getNotificationManager(appContext);
                            NotificationChannel currentChannel;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                currentChannel = with.getNotificationChannel("com.barcode.scanner.notification.push.regular");
                            } else {
                                currentChannel = null;
                            }
                            // The old regular channel is removed when it still exists
                            if (currentChannel!=null){
                                NotificationManagerCompat with2 = hkLog.getNotificationManager(appContext);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    with2.deleteNotificationChannel("com.barcode.scanner.notification.push.regular");
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        NotificationManagerCompat with3 = hkLog.getNotificationManager(appContext);
                        with3.createNotificationChannel(notificationChannel);
                    }

                    // The builder targets the regular_new channel id. On Android 8+ a notification
                    // is shown only if a channel with that id is registered.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "com.barcode.scanner.notification.push.regular_new");
                    builder.setSmallIcon(R.drawable.ic_notification);
                    RemoteViews pushViews = MultiHelper.buildPushRemoteViews(appContext);
                    builder.setContent(pushViews);
                    // Priority 1 is NotificationCompat.PRIORITY_HIGH, and badge type 1 below is
                    // BADGE_ICON_SMALL.
                    builder.setPriority(1);
                    builder.setCategory("service");
                    builder.setBadgeIconType(1);
                    Notification notif = builder.build();
                    NotificationManagerCompat notificationManagerCompat = hkLog.getNotificationManager(appContext);
                    // The fixed id 2778 makes each run replace the previous notification instead
                    // of adding another.
                    notificationManagerCompat.notify(2778, notif);
                } catch (Exception ignored) {
                }
            }
        }
        MultiHelper hkLog2 = MultiHelper.getInstance();
        Context appContext2 = getApplicationContext();
        // This is reached even when posting was skipped or threw, so the chain of scheduled pushes
        // keeps going.
        MultiHelper.scheduleRegularPush(appContext2);
        return ListenableWorker.Result.success(Data.EMPTY);
    }
}

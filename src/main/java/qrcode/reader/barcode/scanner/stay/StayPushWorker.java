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
import androidx.work.c_2;

import app.callbacks.MultiHelper;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;

import analytics.Analytics;

import w0.b0_2;
import w0.l_2;
import w0.w_2;

import x0.zxa09;

public class StayPushWorker extends Worker {
    public StayPushWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        MultiHelper hkLog = MultiHelper.getInstance();
        Context appContext = BarcodeApplication.instance.getApplicationContext();
        if (appContext != null) {
            if (zxa09.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                Analytics.logEvent("receive_alive_notify1");
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        com.google.android.gms.common.zxa01.g();
                        NotificationChannel notificationChannel = com.google.android.gms.common.zxa01.q();
                        com.google.android.gms.common.zxa01.h(notificationChannel);
                        try {
                            b0_2 with = hkLog.notificationManager(appContext);
                            NotificationChannel currentChannel;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                currentChannel = w_2.hn09jk(with.hn02jk, "com.barcode.scanner.notification.push.regular");
                            } else {
                                currentChannel = null;
                            }
                            // The old regular channel is removed when it still exists
                            if (currentChannel!=null){
                                b0_2 with2 = hkLog.notificationManager(appContext);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    w_2.hn05jk(with2.hn02jk, "com.barcode.scanner.notification.push.regular");
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        b0_2 with3 = hkLog.notificationManager(appContext);
                        with3.hn02jk(notificationChannel);
                    }

                    l_2 builder = new l_2(appContext, "com.barcode.scanner.notification.push.regular_new");
                    builder.l.icon = R.drawable.ic_notification;
                    RemoteViews pushViews = MultiHelper.buildPushRemoteViews(appContext);
                    builder.l.contentView = pushViews;
                    builder.hn010jk = 1;
                    builder.d = "service";
                    builder.g = 1;
                    Notification notif = builder.hn01jk();
                    b0_2 notificationManagerCompat = hkLog.notificationManager(appContext);
                    notificationManagerCompat.hn03jk(2778, notif);
                } catch (Exception ignored) {
                }
            }
        }
        MultiHelper hkLog2 = MultiHelper.getInstance();
        Context appContext2 = getApplicationContext();
        MultiHelper.scheduleRegularPush(appContext2);
        return new c_2(Data.EMPTY);
    }
}

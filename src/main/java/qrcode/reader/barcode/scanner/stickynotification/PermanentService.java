/*
 * Foreground service that posts a notification built by the g8 zxa01 helper and logs an analytics
 * event the first time it is created. On API levels below 24 it calls startWork again when it is
 * destroyed. startWork queues a zxa03 task, built from the context and the argument 3, on the
 * executor of a lazily created zxa05 singleton.
 */
package qrcode.reader.barcode.scanner.stickynotification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import c2.zxa03;

import com.google.firebase.analytics.FirebaseAnalytics;

import g8.zxa01;
import g8.zxa05;

import app.prefs.Prefs;

import qrcode.reader.barcode.scanner.BarcodeApplication;

public class PermanentService extends Service {
    public static final int SERVICE_ID = 0;

    public static void startWork(Context context) {
        // Lazily create the shared executor holder
        if (zxa05.hn02jk == null) {
            synchronized (zxa05.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (zxa05.hn02jk == null) {
                    zxa05.hn02jk = new zxa05();
                }
            }
        }
        zxa05 pool = zxa05.hn02jk;
        zxa03 task = new zxa03(context, 3);
        pool.hn01jk.execute(task);
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
        // The flag defaults to true, so the event is logged on first creation and the flag is then
        // stored as false. It is stored as false even when logging throws.
        if (((Boolean) Prefs.get(this, "pref_bool_first_open_service", Boolean.TRUE)).booleanValue()) {
            try {
                FirebaseAnalytics.getInstance(this).logEvent("install_service_open", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Prefs.put(this, "pref_bool_first_open_service", Boolean.FALSE);
        }
    }

    public final void onDestroy() {
        super.onDestroy();
        try {
            stopForeground(true);
            if (Build.VERSION.SDK_INT < 24) {
                startWork(BarcodeApplication.hn02jk().getApplicationContext());
            }
        } catch (Exception ignored) {
        }
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            zxa01 notificationHelper = zxa01.hn04jk();
            // The notification id is 1000027 on API 26 and later, and 2777 below that.
            startForeground(Build.VERSION.SDK_INT >= 26 ? 1000027 : 2777, notificationHelper.hn05jk(this));
            // 1 is START_STICKY, which asks the system to recreate the service after it is killed.
            // The catch branch returns the same value.
            return 1;
        } catch (Exception ignored) {
            return 1;
        }
    }
}

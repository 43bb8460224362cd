/*
 * Sticky foreground service with a shared helper: runKeepAliveTask submits a DelayedTask to the
 * ListenerAdapter executor and is also called by StayJobService. onCreate logs a one-time
 * analytics event guarded by a preference flag. onStartCommand enters the foreground with a
 * notification from MultiHelper. onDestroy leaves the foreground and, below Android 7.0, queues
 * the task again.
 */
package qrcode.reader.barcode.scanner.stay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.DelayedTask;
import app.callbacks.ListenerAdapter;
import app.callbacks.MultiHelper;

import java.util.concurrent.ThreadPoolExecutor;

import qrcode.reader.barcode.scanner.BarcodeApplication;

import app.prefs.Prefs;

public class StayService extends Service {
    public static int defaultValue;

    public static void runKeepAliveTask(Context context) {
        ListenerAdapter listenerAdapter = ListenerAdapter.getInstance();
        // The cast requires listenerAdapter.target to be a ThreadPoolExecutor; the task then runs
        // off the caller's thread.
        DelayedTask task = new DelayedTask(context, 1);
        ((ThreadPoolExecutor) listenerAdapter.target).execute(task);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // A null binder means no client can bind to this service.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The flag defaults to true, so the event is logged only on the first create. The flag is
        // cleared even when logging threw.
        if ((boolean) Prefs.get(this, "pref_bool_first_open_service", true)) {
            //统计
            try {
                FirebaseAnalytics.getInstance(this).logEvent("install_service_open", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Prefs.put(this, "pref_bool_first_open_service", false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The true argument also removes the foreground notification.
            stopForeground(true);
            // 保活
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 低于安卓7.0 保活
                runKeepAliveTask(BarcodeApplication.instance.getApplicationContext().getApplicationContext());
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            MultiHelper hkLog = MultiHelper.getInstance();
            // The notification id depends on the SDK: 1000027 on Android 8+, 2777 before that. A
            // failure is ignored, so START_STICKY is still returned.
            startForeground(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 1000027 : 2777,
                    hkLog.getNotification(this));
        } catch (Exception ignored) {
        }
        //增强保活
        return START_STICKY;
    }
}

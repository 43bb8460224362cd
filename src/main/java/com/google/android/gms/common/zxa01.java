package com.google.android.gms.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The app's own platform calls that R8 moved out of their callers (API 26 and above): the
 * notification channels of the tool and sticky notifications, and the foreground service start.
 * The channels' visible names are hidden in the app; each channel shows its id instead.
 */
public final class zxa01 {
    private zxa01() {
    }

    // Channel of the keep-alive tool notification (StayService).
    public static NotificationChannel hn01jk() {
        NotificationChannel channel = new NotificationChannel("com.barcode.scanner.notification_tool", "com.barcode.scanner.notification_tool", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }

    // Channel of the sticky notification shown on API 31 and 32 while the screen is on.
    public static NotificationChannel s() {
        NotificationChannel channel = new NotificationChannel("STICK_NOTIFY", "STICK_NOTIFY", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }

    public static void j(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    // Class-verification hook of the guide notification's API 26 calls.
    public static void g() {
    }

    // Channel of the one-time guide notification (below API 31).
    public static NotificationChannel t() {
        NotificationChannel channel = new NotificationChannel("com.barcode.scanner.notification.guide", "com.barcode.scanner.notification.guide", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(false);
        return channel;
    }

    // Channel of the daily regular push notification (StayPushWorker).
    public static NotificationChannel q() {
        return new NotificationChannel("com.barcode.scanner.notification.push.regular_new", "com.barcode.scanner.notification.push.regular_new", NotificationManager.IMPORTANCE_DEFAULT);
    }

    // The regular push channel shows no badge.
    public static void h(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}

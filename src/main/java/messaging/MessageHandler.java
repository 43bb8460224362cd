/*
 * Turns incoming push data into a tapable notification. handleMessage takes a RemoteMessage as
 * message 0, reads its fields with PushEvent.fromValues, makes sure the push channel exists, and
 * posts a notification whose tap starts SplashActivity with the PushData as the "push_data" extra.
 */
package messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import helpers.PushEvent;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.common.firebase.messaging.MyFirebaseMessagingService;
import qrcode.reader.barcode.scanner.entities.PushData;
import qrcode.reader.barcode.scanner.module.SplashActivity;

/**
 * Handles FCM data messages on the main thread: the message becomes a notification that opens the
 * app with the push data, which the splash screen then shows.
 */
public final class MessageHandler extends Handler {
    public final Context context;
    public final MyFirebaseMessagingService service;

    public MessageHandler(Context context, MyFirebaseMessagingService service) {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread sent
        // the message.
        super(Looper.getMainLooper());
        this.context = context;
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || !(msg.obj instanceof RemoteMessage)) {
            return;
        }
        PushData data = PushEvent.fromValues(((RemoteMessage) msg.obj).getData());
        // A message with no link and no text gives null and posts nothing.
        if (data == null) {
            return;
        }
        String channelId = "com.barcode.scanner.notification.push";
        // Channels exist only from API 26 on; creating an id that already exists adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManagerCompat.from(context).createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push_data", data);
        // FLAG_UPDATE_CURRENT replaces the extras of the pending intent held under request code
        // 400, so a tap opens the latest push; FLAG_IMMUTABLE is only available from API 23.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data.title)
                .setContentText(data.contents)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 400, intent, flags));
        try {
            // The fixed id 2780 makes each new push replace the notification already shown instead
            // of adding another. A refused post is printed and dropped, so the exception does not
            // reach the looper.
            NotificationManagerCompat.from(context).notify(2780, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}

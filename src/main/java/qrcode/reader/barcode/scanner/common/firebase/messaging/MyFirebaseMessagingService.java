/*
 * Receives push messages and hands any that carry a data payload to a MessageHandler as message
 * code 0, with the RemoteMessage as the message object. When the service is destroyed, the
 * handler's queued callbacks and messages are removed before the superclass shuts down.
 */
package qrcode.reader.barcode.scanner.common.firebase.messaging;

import android.os.Message;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import messaging.MessageHandler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final MessageHandler handler = new MessageHandler(this, this);

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages whose data map is empty are not queued.
        if (!remoteMessage.getData().isEmpty()) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = remoteMessage;
            handler.sendMessage(msg);
        }

        remoteMessage.getNotification();
    }
}

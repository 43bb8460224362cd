// Stand-in for Firebase Cloud Messaging (RemoteMessage): the data payload (string extras) and the
// notification part (gcm.notification.title / gcm.notification.body) of a message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits the bundle: string gcm.notification title and body form the Notification, which is null
 * when neither appears; other string extras, except from and keys starting with google. or gcm.,
 * become data; non-string values are dropped.
 */
public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String title = null;
        String body = null;
        boolean hasNotification = false;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.equals("gcm.notification.title")) {
                    title = (String) value;
                    hasNotification = true;
                } else if (key.equals("gcm.notification.body")) {
                    body = (String) value;
                    hasNotification = true;
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                    data.put(key, (String) value);
                }
            }
        }
        this.notification = hasNotification ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

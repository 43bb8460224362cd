package tasks;

import android.content.Intent;
import android.os.Bundle;

import helpers.PushEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import qrcode.reader.barcode.scanner.entities.PushData;

/**
 * Reads push data from the intent that opened the app, off the main thread, and posts it as a
 * PushEvent. Kind 10 is the splash launch intent.
 */
public final class IntentTask implements Runnable {
    public final Intent intent;
    public final int kind;

    public IntentTask(Intent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        PushData data;
        Object parcel = extras.get("push_data");
        if (parcel instanceof PushData) {
            data = (PushData) parcel;
        } else {
            Map<String, String> values = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    values.put(key, (String) value);
                }
            }
            data = PushEvent.fromValues(values);
        }
        if (data != null) {
            EventBus.getDefault().post(new PushEvent(data));
        }
    }
}

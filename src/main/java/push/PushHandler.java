/*
 * Opens the push window for one message by passing it in the intent extra "push_data", the same
 * key PushWindowActivity reads it back under.
 */
package push;

import android.app.Activity;
import android.content.Intent;

import qrcode.reader.barcode.scanner.entities.PushData;
import qrcode.reader.barcode.scanner.module.PushWindowActivity;

/**
 * Shows a received push message in the push window.
 */
public final class PushHandler {
    public static void handle(Activity activity, PushData pushData) {
        Intent intent = new Intent(activity, PushWindowActivity.class);
        intent.putExtra("push_data", pushData);
        activity.startActivity(intent);
    }
}

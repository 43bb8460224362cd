/*
 * Keeps a one-pixel window open in the top-left corner while the display is off. It starts
 * StayService's keep-alive task and queues a DelayedTask on the pool held by ListenerAdapter. On
 * each resume the screen closes itself once the display is on, or when the check fails.
 */
package qrcode.reader.barcode.scanner.stay;

import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DelayedTask;
import app.callbacks.ListenerAdapter;

import java.util.concurrent.ThreadPoolExecutor;

public class StayTActivity extends AppCompatActivity {
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Shrink the window to a single pixel in the top-left corner
        Window window = getWindow();
        window.setGravity(51);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
        StayService.runKeepAliveTask(this);
        int jobId = StayJobService.defaultValue;
        // Fetching the pool, casting its target or queuing the task may throw; any such failure is
        // ignored so the activity still finishes creating.
        try {
            ListenerAdapter pool = ListenerAdapter.getInstance();
            ((ThreadPoolExecutor) pool.target).execute(new DelayedTask(this, 0));
        } catch (Exception ignored) {
        }
    }

    public final void onResume() {
        super.onResume();
        try {
            // If the display is already on, there is no reason to stay, so the activity finishes
            // at once.
            if (((PowerManager) getSystemService("power")).isScreenOn()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}

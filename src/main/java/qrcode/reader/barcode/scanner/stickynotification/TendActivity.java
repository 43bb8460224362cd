package qrcode.reader.barcode.scanner.stickynotification;

import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import c2.zxa03;

import g8.zxa05;

public class TendActivity extends AppCompatActivity {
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
        PermanentService.startWork(this);
        int jobId = PermanentJobService.JOB_ID;
        try {
            zxa05 pool = zxa05.hn02jk;
            if (pool == null) {
                synchronized (zxa05.class) {
                    pool = zxa05.hn02jk;
                    if (pool == null) {
                        pool = new zxa05();
                        zxa05.hn02jk = pool;
                    }
                }
            }
            pool.hn01jk.execute(new zxa03(this, 2));
        } catch (Exception ignored) {
        }
    }

    public final void onResume() {
        super.onResume();
        try {
            if (((PowerManager) getSystemService("power")).isScreenOn()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}

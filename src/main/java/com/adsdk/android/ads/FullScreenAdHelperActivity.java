package com.adsdk.android.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.adsdk.android.ads.util.AdSdkLog;

import java.lang.ref.WeakReference;

/**
 * Helper Activity used while full screen ads are shown. It finishes itself when
 * started with the {@code is_finish} flag or when the finish broadcast arrives.
 */
public class FullScreenAdHelperActivity extends Activity {


    private BroadcastReceiver finishReceiver;
    private String tag;

    /**
     * Checks the launching intent and immediately destroys itself if
     * the {@code is_finish} flag is present.
     */
    private void finishIfRequested() {
        if (getIntent().getBooleanExtra("is_finish", false)) {
            AdSdkLog.d(tag, "finish fullscreen ad helper activity.");
            finish();
        }
    }

    /**
     * Registers a broadcast receiver so ad SDK components can command
     * this helper Activity to close.
     */
    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oxsdk.intent.ACTION_FINISH");
        finishReceiver = new FinishReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, intentFilter);
        }
    }


    /**
     * Unregisters the finish receiver when this Activity is destroyed.
     */
    private void unregisterFinishReceiver() {
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
            // Clearing the field makes a second call a no-op.
            finishReceiver = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read before finishIfRequested so its log line carries the tag.
        tag = getIntent().getStringExtra("tag");
        finishIfRequested();
        // The receiver is registered even when finishIfRequested just called finish(). onDestroy
        // still unregisters it because finishReceiver is non-null by then.
        registerFinishReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdSdkLog.d(tag,"FullScreenAdHelperActivity destroy");
        unregisterFinishReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before finishIfRequested, which reads getIntent(); without it the
        // launch intent would be checked again, not the new one.
        setIntent(intent);
        finishIfRequested();
    }

    /**
     * BroadcastReceiver that finishes the host Activity when the finish action is received.
     */
    public static class FinishReceiver extends BroadcastReceiver {

        /**
         * A weak reference lets a finished Activity be collected even if this receiver object is
         * still reachable.
         */
        private final WeakReference<Activity> activityRef;

        public FinishReceiver(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.oxsdk.intent.ACTION_FINISH".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}

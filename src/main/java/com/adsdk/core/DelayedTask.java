package com.adsdk.core;

import android.os.Handler;

/**
 * One cancellable run on the SDK's main handler. Posting again replaces the pending run, and
 * cancel drops it if it has not run yet.
 */
public class DelayedTask {
    public final Handler handler = SdkRuntime.getInstance().getHandler();
    public Runnable runnable;

    public void schedule(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void schedule(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        cancel();
        this.runnable = runnable;
        handler.postDelayed(runnable, delayMillis);
    }

    public void cancel() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }
}

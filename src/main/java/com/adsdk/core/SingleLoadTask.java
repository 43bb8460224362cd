/*
 * Runs one ad load for a single ad unit as a BaseTask. start may delay the load in debug builds.
 * load then creates an AdAdapter for the unit, listens for its result and marks the task completed
 * with the loaded ads or failed with an error. When no adapter can be created, a DelayedTask
 * reports error 5 instead of failing at once. release cleans up the adapter and cancels the timer.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Handler;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.Task.OxTaskOperationStatus;
import com.adsdk.android.ads.util.error.OxError;

import java.util.List;

public class SingleLoadTask extends BaseTask {

    /**
     * Delay before loading, used only in debug builds; -1 or 0 means load at once.
     */
    public static int delayMillis = -1;
    public final AdUnit adUnit;
    public final Context context;
    public AdAdapter loader;
    public DelayedTask timer;

    /**
     * Set only on a successful load; null until then.
     */
    public List results;

    public void setLoader(AdAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void release() {
        super.release();
        // The adapter is cleaned up and dropped, so a later load creates a new one.
        if (loader != null) {
            loader.cleanup();
            loader = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public SingleLoadTask(Context context, AdUnit adUnit) {
        this.adUnit = adUnit;
        this.context = context;
    }

    @Override
    public void start() {
        AdSdkLog.d("[SingleLoadTask:onStart]  " + adUnit);
        if (OxAdSdk.isDebugEnabled() && delayMillis > 0) {
            // The delayed load is skipped if the task was canceled during the wait. new Handler()
            // binds to the calling thread's looper, so when a delay applies, start must run on a
            // looper thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getStatus() != OxTaskOperationStatus.CANCELED) {
                        load();
                    }
                }
            }, delayMillis);
        } else {
            load();
        }
    }

    public void load() {
        try {
            // Reuses an adapter set by setLoader or by an earlier load.
            if (loader == null) {
                loader = AdAdapter.createAdapter(context, adUnit);
            }
            if (loader == null) {
                // The timer guard stops a repeated load from scheduling a second failure.
                if (timer == null) {
                    timer = new DelayedTask();
                    // The failure is reported from the timer's run rather than synchronously
                    // inside start.
                    timer.schedule(new Runnable() {
                        @Override
                        public void run() {
                            OxError error = OxError.createError(5);
                            AdEventReporter.reportLoadError(adUnit, error);
                            AdSdkLog.d("[SingleLoadTask:onStop]  " + adUnit + ", failed:  " + error);
                            SingleLoadTask.this.notifyFailed(error);
                        }
                    });
                }
            } else {
                loader.setListener(new AdAdapter.LoadListener() {
                    @Override
                    public void onLoadResult(AdAdapter adLoader, List ads, OxError error) {
                        AdSdkLog.d("[SingleLoadTask:onStop]  adOnCompletion");
                        // Any error fails the task and leaves results unchanged.
                        if (error != null) {
                            SingleLoadTask.this.notifyFailed(error);
                            return;
                        }
                        results = ads;
                        SingleLoadTask.this.notifyCompleted();
                    }
                });
                loader.load();
            }
        } catch (Exception e) {
            // Exceptions from creating or starting the adapter are only printed, and this method
            // then neither completes nor fails the task.
            e.printStackTrace();
        }
    }

    public List getResults() {
        return results;
    }
}

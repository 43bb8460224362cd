/*
 * Loads a requested number of ads through a list of AdDispatchers and hops to the main thread with
 * Handler posts. startLoad records the listener and oweAdCount, addTask builds one AdDispatcher
 * holding one SingleLoadTask per owed ad, and startDispatcher posts a DispatchRunnable for index
 * 0. Task successes hand results to notifyMainThreadReceiveAd. onAdListReceived adds received ads
 * to the controller, lowers oweAdCount and finishes the load once nothing is owed. When a
 * dispatcher is done, onDispatcherFinished starts the next one or posts delayFinishLoad with the
 * last recorded error. finishLoad tells the listener and then cancels, which drops the listener
 * and cancels every dispatcher.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Handler;

import androidx.window.layout.p;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.loadcontroller.OxAdStrategy;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader2 {
    private static final String TAG = "OxAdLoader";
    /**
     * 还需加载的广告个数
     */
    public int oweAdCount;

    protected AdController controller;

    protected Context context;

    protected AdUnit adUnit;

    /**
     * Rebuilt by addTask on each load and walked by index in onDispatcherFinished; addTask puts
     * exactly one dispatcher in it.
     */
    protected List<AdDispatcher> dispatcherList = new ArrayList();

    protected OxAdStrategy.LoadListener listener;

    private Handler mainHandler;

    /**
     * Holds only the most recent task failure. startLoad resets it, and it is passed to
     * delayFinishLoad after the last dispatcher finishes; null means no failure was seen.
     */
    protected OxError lastError;
    public AdLoader2(AdUnit adUnit) {
        this.context = ApplicationHelper.getContext();
        this.adUnit = adUnit;
    }

    public void cancel() {
        doCancel();
    }

    public void dispatcher(final int idx, final AdDispatcher dispatcher) {
        AdSdkLog.d("OxAdLoader", "dispatcher");
        // Posted to the SdkRuntime main handler with a trailing 1; internalLoad posts the same
        // runnable type with a listener and 0 instead.
        DispatchRunnable dispatchTask = new DispatchRunnable(this, dispatcher, idx, 1);
        SdkRuntime.getInstance().getMainHandler().post(dispatchTask);
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public abstract AdController getController();

    public void internalLoad(final int count, final OxAdStrategy.LoadListener listener) {
        AdSdkLog.d("OxAdLoader", "internalLoad");
        // The Handler binds to the calling thread's Looper on first use, so internalLoad must have
        // run on a Looper thread before delayFinishLoad or notifyMainThreadReceiveAd post to it.
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        DispatchRunnable dispatchTask = new DispatchRunnable(this, listener, count, 0);
        mainHandler.post(dispatchTask);
    }

    public abstract void load(int count, OxAdStrategy.LoadListener listener);

    public void setStrategyListener(OxAdStrategy.LoadListener listener) {
        this.listener = listener;
    }

    public void startDispatcher(int idx) {
        AdSdkLog.d("OxAdLoader", "startDispatcher");
        AdDispatcher dispatcher = this.dispatcherList.get(idx);
        dispatcher(idx, dispatcher);
    }

    private void dispatchWithTimeout(AdDispatcher dispatcher, int idx) {
        com.applovin.exoplayer2.a.zxa01 completion = new com.applovin.exoplayer2.a.zxa01(idx, 5,
                this);
        // Passing -1 starts no timer, so the dispatcher completes only when its task count reaches
        // zero and then runs the zxa01 built with idx.
        dispatcher.startTimeout(-1, completion);
    }

    private void onDispatcherFinished(int idx) {
        AdSdkLog.d("OxAdLoader", "onDispatcherFinished   " + idx + "   dispatcherList size   " + dispatcherList.size());
        // Example: with one dispatcher, finishing index 0 gives nextIdx 1, which is not below size
        // 1, so the load is wrapped up with lastError.
        int nextIdx = idx + 1;
        if (nextIdx < this.dispatcherList.size()) {
            startDispatcher(nextIdx);
        } else {
            delayFinishLoad(lastError);
        }
    }

    private void reportError(OxError oxError) {
        finishLoad(oxError);
    }

    public final void addTask(Context context, AdUnit adUnit) {
        AdSdkLog.d("OxAdLoader", "addTask");
        // Clearing first keeps a repeated load from running dispatchers left over from an earlier
        // call.
        this.dispatcherList.clear();
        AdDispatcher dispatcher = new AdDispatcher(this.oweAdCount);
        // Example: oweAdCount 3 queues three SingleLoadTasks into one dispatcher sized 3, each
        // sharing the same callback logic.
        for (int idx = 0; idx < this.oweAdCount; ++idx) {
            SingleLoadTask adLoadTask = new SingleLoadTask(context, adUnit);
            adLoadTask.setCallback(createDispatcherCallback());
            dispatcher.enqueue(adLoadTask);
        }
        this.dispatcherList.add(dispatcher);
    }

    public final void delayFinishLoad(OxError oxError) {
        AdSdkLog.d("OxAdLoader", "delayFinishLoadAdInMainThread");
        Handler handler = this.mainHandler;
        p p1 = new p(6, this, oxError);
        // With zero delay the posted p, built from this loader and the error, still runs later as
        // its own message rather than inline.
        handler.postDelayed(p1,0L);
    }

    public final void doCancel() {
        AdSdkLog.d("OxAdLoader", "doCancel");
        // The listener is dropped first, so results or finishes arriving from cancelled tasks
        // reach no one.
        this.listener = null;
        List<AdDispatcher> list2 = this.dispatcherList;
        if (list2 != null) {
            for (int cnt = 0; cnt < list2.size(); ++cnt) {
                ((AdDispatcher) list2.get(cnt)).cancelAll();
            }
        }
    }

    public final void finishLoad(OxError mError) {
        AdSdkLog.d(TAG, "adLoadFinished");
        OxAdStrategy.LoadListener strategyListener = this.listener;
        if (strategyListener != null) {
            // The listener is told before cancel() clears it; onAdListReceived passes null here
            // once every owed ad has arrived.
            strategyListener.onLoadFinished(mError);
        }
        cancel();
    }

    public final void receiveAd(List data) {
        AdSdkLog.d(TAG, "receiveAd");

        // Null or empty batches return before touching the controller or oweAdCount.
        if ((data == null || data.isEmpty())) {
            return;
        }
        getController().addResults(data);
        OxAdStrategy.LoadListener strategyListener = this.listener;
        // Ads reach the controller even with no listener attached, but oweAdCount only drops while
        // a listener is set.
        if (strategyListener != null) {
            oweAdCount -= data.size();
            strategyListener.onAdsLoaded(getController().getResults());
            AdSdkLog.d(TAG, "receiveAd oweAdCount :" + oweAdCount);
        }

    }

    public final TaskCallback createDispatcherCallback() {
        return new TaskCallback() {
            @Override
            public void onCancel(DispatchTask dispatchTask) {
                // Cancelled tasks are finished without touching lastError, so a cancel never shows
                // up as a load error.
                AdSdkLog.d(TAG, "onCancel");
                ((SingleLoadTask) dispatchTask).finishTask();
            }

            @Override
            public void onFail(DispatchTask dispatchTask, OxError oxError) {
                AdSdkLog.d(TAG, "onFail，Error：" + oxError.getMessage() + ", code: " + oxError.getCode());
                // Each failure overwrites the previous one, so only the newest error is reported
                // at the end.
                lastError = oxError;
                SingleLoadTask adLoadTask = (SingleLoadTask) dispatchTask;
                adLoadTask.finishTask();
            }

            @Override
            public void onSuccess(DispatchTask dispatchTask) {
                AdSdkLog.d(TAG, "onSuccess");
                SingleLoadTask adLoadTask = (SingleLoadTask) dispatchTask;
                List results = adLoadTask.getResults();
                AdLoader2.this.notifyMainThreadReceiveAd(results);
                adLoadTask.finishTask();
            }
        };
    }

    public final void notifyMainThreadReceiveAd(List list) {
        AdSdkLog.d("OxAdLoader", "notifyMainThreadReceiveAd");
        p p1 = new p(7, this, list);
        this.mainHandler.post(p1);
    }

    private void startLoad(OxAdStrategy.LoadListener strategyListener, int count) {
        // A missing listener or a count of zero or less fails at once with error code 1 and queues
        // no tasks.
        if (strategyListener == null || count <= 0) {
            if (OxAdSdk.isDebugEnabled()) {
                AdSdkLog.d(TAG, strategyListener == null ? "listener is null" : "count <= 0");
            }
            OxError oxError = OxError.createError(1);
            // An already set listener is kept; otherwise the given one is stored so finishLoad can
            // reach it, and if both are null nobody is told.
            if (this.listener == null) {
                this.listener = strategyListener;
            }
            finishLoad(oxError);
            AdEventReporter.reportLoadFailure(this.adUnit, OxError.createError(1));
            return;
        }
        // Clearing lastError keeps a failure from an earlier load from being reported for this
        // one.
        this.lastError = null;
        this.listener = strategyListener;
        this.oweAdCount = count;
        addTask(this.context, this.adUnit);
        startDispatcher(0);
    }

    private void onAdListReceived(List list) {
        receiveAd(list);
        // Example: owing 2 and receiving 2 ads takes oweAdCount to 0 and finishes with no error,
        // while receiving 1 leaves 1 and keeps loading.
        if (this.oweAdCount <= 0) {
            finishLoad(null);
        }
    }

    /**
     * These static bridges give code outside this class access to the private load steps.
     */
    public static void callOnDispatcherFinished(AdLoader2 loader2, int index) {
        loader2.onDispatcherFinished(index);
    }

    public static void callDispatchWithTimeout(AdLoader2 loader2, AdDispatcher dispatcher, int index) {
        loader2.dispatchWithTimeout(dispatcher, index);
    }

    public static void callReportError(AdLoader2 loader2, OxError error) {
        loader2.reportError(error);
    }

    public static void callStartLoad(AdLoader2 loader2, OxAdStrategy.LoadListener listener, int count) {
        loader2.startLoad(listener, count);
    }

    public static void callOnAdListReceived(AdLoader2 loader2, List list) {
        loader2.onAdListReceived(list);
    }
}

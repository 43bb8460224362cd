/*
 * Loads ads from one mediation network for one ad unit and delivers the outcome once to a
 * LoadListener. createAdapter asks AdapterFactory for the network's adapter class, calls its
 * static initSDK by reflection, and only then constructs it. load moves status from INIT to
 * RUNNING, arms a timeout and calls requestLoad, which reports the start and calls the subclass
 * doLoad. The subclass answers through postLoadSuccess or postLoadError, which pass through the
 * handler and then through loadTimer before the listener runs. Both result paths end in cleanup,
 * which cancels timers, drops the listener and, unless ads were handed out, calls onCleanup.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.activity.zxa02;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.adapter.AdapterFactory;
import com.adsdk.android.ads.banner.BaseBannerAd;
import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.mrec.BaseMrecAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.Task.OxTaskOperationStatus;
import com.adsdk.android.ads.util.error.OxError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AdAdapter {
    /**
     * Set in the constructor to the caller's context, or to ApplicationHelper's current context
     * when a subclass makes isSharedContext return true.
     */
    public final Context context;
    public LoadListener listener;
    /**
     * Carries the final result step; each handleLoadSuccess or handleLoadError cancels the
     * previous one before replacing it, and cleanup cancels it.
     */
    public DelayedTask loadTimer;
    /**
     * Created in load on the calling thread, which must have a Looper for new Handler(); while it
     * is null, postLoadError and postLoadSuccess drop their result.
     */
    public Handler handler;
    /**
     * Armed in load for getTimeoutMs milliseconds; cleanup cancels and nulls it.
     */
    public DelayedTask timeoutTimer;

    public AdUnit adUnit;
    public AdItem ad;
    public String sessionId;
    public String requestId;
    /**
     * Goes from INIT to RUNNING, then to SUCCESS, FAILED or CANCELED; the result handlers and
     * cleanup change it only while it is RUNNING, so the first outcome to run is the one recorded.
     */
    public OxTaskOperationStatus status = OxTaskOperationStatus.INIT;
    public boolean reported = false;
    /**
     * Set once a non-null success list has gone to a listener; cleanup then skips onCleanup
     * because each AdItem holds this adapter and calls onCleanup from release.
     */
    public boolean loaded = false;
    /**
     * Stamped at the start of every load call, including calls that are then rejected.
     */
    public long loadStartTime;

    public AdAdapter(Context context, AdUnit adUnit) {
        this.adUnit = adUnit;
        this.context = isSharedContext() ? ApplicationHelper.getCurrentContext() : context;
    }

    /**
     * Returns null for a null unit, when initSDK returns false, or when reflection throws an
     * Exception; the adapter class needs a static initSDK(Context) returning Boolean and a
     * (Context, AdUnit) constructor.
     */
    public static AdAdapter createAdapter(Context context, AdUnit adUnit) {
        AdSdkLog.d("Context: " + context);
        AdSdkLog.d("adUnit: " + adUnit);
        if(adUnit == null){
            return null;
        }
        AdAdapter adAdapter = null;
        Class adapterClass = AdapterFactory.getAdapterClass(adUnit);
        try {
            try {
                // 先通过反射初始化对应平台的 SDK，成功后再创建适配器实例
                boolean isOk = (Boolean) adapterClass.getDeclaredMethod("initSDK", Context.class).invoke(null, new Object[]{context});
                if (!isOk) {
                    return null;
                }
                // The caller's context is passed in, but the constructor may still replace it
                // through isSharedContext.
                adAdapter = (AdAdapter) adapterClass.getConstructor(Context.class, AdUnit.class).newInstance(new Object[]{context, adUnit});

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable th) {
        }
        return adAdapter;
    }

    private void onInitFailed() {
        postLoadError(OxError.createError(11));
    }

    /**
     * Lets outside code fail an adapter whose SDK init failed; the error is posted, so it is
     * delivered only if load has already created the handler.
     */
    public static void callInitFailed(AdAdapter adapter) {
        adapter.onInitFailed();
    }

    /**
     * Marks the adapter as reported and sends a request event for the unit with the given text.
     */
    public void reportError(String str) {
        this.reported = true;
        AdEventReporter.reportRequest(this.adUnit, str);
    }

    public void setListener(LoadListener loadListener) {
        this.listener = loadListener;
    }

    public void load() {
        this.loadStartTime = System.currentTimeMillis();
        onPreLoad();
        // A second load on the same instance is rejected. While the first load is running it is
        // ignored; otherwise the error is delivered only if a handler already exists.
        if (this.status != OxTaskOperationStatus.INIT) {
            if (this.status != OxTaskOperationStatus.RUNNING) {
                postLoadError(OxError.createError(10));
            }
            return;
        }
        // Results are later posted to this handler, so they arrive on the thread that first called
        // load.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.status = OxTaskOperationStatus.RUNNING;
        // Without a network, status is already RUNNING, no timeout is armed, and the posted error
        // moves status to FAILED in handleLoadError.
        if (!NetworkState.isNetworkAvailable()) {
            postLoadError(OxError.createError(6));
        } else {
            // A timer left from an earlier run is cancelled first; the task built from this
            // adapter is then scheduled to run after getTimeoutMs, which is 60000 ms by default.
            DelayedTask delayedTask = this.timeoutTimer;
            if (delayedTask != null) {
                delayedTask.cancel();
            }
            this.timeoutTimer = new DelayedTask();
            this.timeoutTimer.postDelayed(new zxa02(this, 20), (long) getTimeoutMs());
            requestLoad();
        }
    }

    /**
     * Subclasses override this to change how long load waits before the timeout task runs.
     */
    public int getTimeoutMs() {
        return 60000;
    }

    public final void onPreLoad() {
    }

    /**
     * Sends the error to the handler thread even when the subclass reports from another thread;
     * before load has run there is no handler and the error is dropped.
     */
    public void postLoadError(final OxError error) {
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.post(new Runnable() {
                public void run() {
                    handleLoadError(error);
                }
            });
        }
    }

    /**
     * Same posting rule as postLoadError: without a handler the list is dropped.
     */
    public void postLoadSuccess(final List list) {
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.post(new Runnable() {
                public void run() {
                    handleLoadSuccess(list);
                }
            });
        }
    }

    /**
     * Sends the load-success event from the fields of ad and does nothing while ad is null; when
     * the remote memory limit for the ad's format is reached, banner and MREC items are told and a
     * limit event is sent.
     */
    public final void reportAndReset() {
        if (this.reported) {
            this.reported = false;
        }
        AdItem adItem = this.ad;
        if (adItem != null) {
            AdEventReporter.reportLoadSuccess(adItem.getAdUnit(), this.ad.subtitle, 0L, this.ad.creativeId, this.ad.dataSource, this.ad.adSource, this.ad.status, this.ad.timestamp, this.ad.networkName, this.ad.revenue);
            if (OxRemoteConfigHelper.isMemoryLimitReached(this.ad.getAdUnit().getFormat())) {
                AdItem adItem2 = this.ad;
                if (adItem2 instanceof BaseBannerAd) {
                    ((BaseBannerAd) adItem2).onMemoryLimitReached();
                } else if (adItem2 instanceof BaseMrecAd) {
                    ((BaseMrecAd) adItem2).onMemoryLimitReached();
                }
                AdEventReporter.reportMemoryLimitReached(this.ad.getAdUnit(), this.ad.subtitle);
            }
        }
    }

    public final void clearReported() {
        if (this.reported) {
            this.reported = false;
        }
    }

    /**
     * Clears reported and sends the failure event with requestId, the error's message and 0 as the
     * last argument.
     */
    public void reportLoadFailure(OxError error) {
        this.reported = false;
        AdEventReporter.reportLoadFailed(this.adUnit, this.requestId, error.getMessage(), 0L);
    }

    /**
     * Repeat calls find the timers cancelled and status no longer RUNNING, so only the listener
     * clear and, while nothing was loaded, onCleanup run again.
     */
    public void cleanup() {
        DelayedTask delayedTask = this.timeoutTimer;
        if (delayedTask != null) {
            delayedTask.cancel();
            this.timeoutTimer = null;
        }
        DelayedTask delayedTask2 = this.loadTimer;
        if (delayedTask2 != null) {
            delayedTask2.cancel();
        }
        // Still RUNNING here means no result was delivered, so the load is marked CANCELED.
        if (this.status == OxTaskOperationStatus.RUNNING) {
            clearReported();
            this.status = OxTaskOperationStatus.CANCELED;
            if (OxAdSdk.isDebugEnabled()) {
                AdSdkLog.d("OxAdAdapter", "onLoadFaild ad(placementName=" + this.adUnit.getName() + ", adFormat=" + Arrays.asList(new AdFormat[]{this.adUnit.getFormat()}));
            }
        }
        this.listener = null;
        // Once loaded, the AdItems call onCleanup from release, so it is not run here as well.
        if(!this.loaded){
            onCleanup();
        }
    }

    /**
     * Receives either a list with a null error, from the success path, or a null list with an
     * error, from the failure path.
     */
    public interface LoadListener {
        void onLoadResult(AdAdapter adAdapter, List list, OxError error);
    }

    /**
     * Hook for subclasses to free network resources; reached from cleanup when nothing was loaded,
     * or from AdItem.release.
     */
    public void onCleanup() {
    }

    /**
     * Subclasses report through postLoadSuccess or postLoadError; an exception thrown here becomes
     * a posted error in requestLoad.
     */
    public abstract void doLoad();

    public final void requestLoad() {
        try {

            // The mediation is resolved and passed to KeywordsManager before the start event is
            // sent and doLoad runs.
            Mediation mediator = this.adUnit.resolveMediation();
            KeywordsManager.getInstance().onMediationSet(mediator);

            AdEventReporter.reportLoadStarted(this.adUnit, (OxError) null);
            doLoad();
        } catch (Exception e) {
            postLoadError(OxError.createCustomMsgError(17, "Unexpected exception " + Log.getStackTraceString(e)));
        }
    }

    public final void handleLoadSuccess(List list) {
        DelayedTask delayedTask = this.loadTimer;
        if (delayedTask != null) {
            delayedTask.cancel();
        }
        if (OxAdSdk.isDebugEnabled()) {
            AdSdkLog.d("OxAdAdapter", "ad(placementName=" + this.adUnit.getName() + ", adFormat=" + Collections.singletonList(this.adUnit.getFormat()));
        }
        // A new DelayedTask is used for each result, so an earlier pending delivery, cancelled
        // above, cannot also run.
        this.loadTimer = new DelayedTask();
        final List list2 = list;
        this.loadTimer.post(new Runnable() {
            public void run() {
                if (status == OxTaskOperationStatus.RUNNING) {
                    status = OxTaskOperationStatus.SUCCESS;
                }
                // With a listener, the success event is sent, the list is delivered and every item
                // gets this adapter; without one, cleanup has already run and each non-null item
                // is released on the SDK handler instead.
                if (listener != null) {
                    reportAndReset();
                    listener.onLoadResult(AdAdapter.this, list2, null);
                    if (list2 != null) {
                        for (AdItem c : (List<AdItem>) list2) {
                            c.setAdapter(AdAdapter.this);
                        }
                        // Only a non-null list sets loaded; a null list delivered to a listener
                        // leaves it false, so cleanup still calls onCleanup.
                        loaded = true;
                    }
                } else if (list2 != null) {
                    for (AdItem adItem : (List<AdItem>) list2) {
                        if (adItem != null) {
                            adItem.postCleanup();
                        }
                    }
                }
                cleanup();
            }
        });
    }

    public final void handleLoadError(final OxError error) {
        DelayedTask delayedTask = this.loadTimer;
        if (delayedTask != null) {
            delayedTask.cancel();
        }
        if (OxAdSdk.isDebugEnabled()) {
            AdSdkLog.d("OxAdAdapter", "onLoadFaild ad(placementName=" + this.adUnit.getName() + ", adFormat=" + Arrays.asList(new AdFormat[]{this.adUnit.getFormat()}) + ": " + error);
        }
        this.loadTimer = new DelayedTask();
        this.loadTimer.post(new Runnable() {
            public void run() {
                OxTaskOperationStatus oxTaskOperationStatus = status;
                OxTaskOperationStatus oxTaskOperationStatus2 = OxTaskOperationStatus.RUNNING;
                if (oxTaskOperationStatus == oxTaskOperationStatus2) {
                    status = OxTaskOperationStatus.FAILED;
                }
                // Without a listener cleanup has already run, so the error is neither reported nor
                // delivered.
                if (listener != null) {
                    reportLoadFailure(error);
                    listener.onLoadResult(AdAdapter.this, null, error);
                }
                cleanup();
            }
        });
    }

    /**
     * Called from the constructor before subclass field initialisers run, so an override must not
     * depend on subclass fields.
     */
    public boolean isSharedContext() {
        return false;
    }
}

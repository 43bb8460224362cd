package com.adsdk.android.ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.loadcontroller.OxAdStrategy;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdUnit;
import com.adsdk.core.DispatchRunnable;
import com.adsdk.core.DispatchTask2;
import com.adsdk.core.SdkRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads, shows and destroys native ads by ad unit id. Loads run on the main thread; loaded ads wait
 * in the unit's strategy until shown, and shown ads are kept until destroyed.
 */
public class OxNativeAdManager {
    private static volatile OxNativeAdManager instance;

    private final Map<String, OxAdStrategy> strategies = new HashMap<>();
    private final Map<String, OxNativeAdLoadListener> loadListeners = new HashMap<>();
    private final List<BaseNativeAd> shownAds = new ArrayList<>();

    public static OxNativeAdManager getInstance() {
        if (instance == null) {
            synchronized (OxNativeAdManager.class) {
                if (instance == null) {
                    instance = new OxNativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs a load that load posted.
     */
    public static void runPostedTask(OxNativeAdManager manager, String adUnitId, int count) {
        manager.startLoad(adUnitId, count);
    }

    private OxAdStrategy getStrategy(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        if (strategy == null) {
            strategy = new OxAdStrategy(new AdUnit(adUnitId, AdFormat.NATIVE, null, adUnitId, adUnitId));
            strategies.put(adUnitId, strategy);
        }
        return strategy;
    }

    /**
     * The listener hears of the unit's loads from now on, including one already running.
     */
    public void addAdLoadListener(String adUnitId, OxNativeAdLoadListener listener) {
        loadListeners.put(adUnitId, listener);
    }

    public void load(int count, String adUnitId, OxNativeAdLoadListener listener) {
        addAdLoadListener(adUnitId, listener);
        SdkRuntime.getInstance().getMainHandler().post(new DispatchRunnable(this, adUnitId, count, 5));
    }

    private void startLoad(final String adUnitId, int count) {
        final OxAdStrategy strategy = getStrategy(adUnitId);
        strategy.load(count, new OxAdStrategy.LoadListener() {
            @Override
            public void onAdsLoaded(List list) {
                OxNativeAdLoadListener listener = loadListeners.get(adUnitId);
                if (listener != null) {
                    listener.onAdReceived(strategy.getReadyCount());
                }
            }

            @Override
            public void onLoadFinished(OxError error) {
                OxNativeAdLoadListener listener = loadListeners.get(adUnitId);
                if (listener != null) {
                    listener.onAdFinished(error);
                }
            }
        });
    }

    public int fetchAdsCount(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        return strategy == null ? 0 : strategy.getReadyCount();
    }

    /**
     * Renders the unit's next loaded native ad into the container with the binder's layout. With
     * none loaded, the listener hears that the ad is not ready.
     */
    public void showAd(Activity activity, ViewGroup container, String adUnitId, String placement, ViewBinder viewBinder, OxNativeAdListener listener) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        BaseNativeAd ad = strategy == null ? null : (BaseNativeAd) strategy.pollAd();
        if (ad == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(adUnitId, null, OxError.createError(22));
            }
            return;
        }
        shownAds.add(ad);
        ad.activity = activity;
        ad.setViewBinder(viewBinder);
        ad.setListener(listener);
        SdkRuntime.getInstance().getHandler().post(new DispatchTask2(ad, placement, container, 5));
    }

    public void hidAd(String adUnitId) {
        for (BaseNativeAd ad : shownAds) {
            if (adUnitId.equals(ad.adUnitId)) {
                ad.hide();
            }
        }
    }

    /**
     * Releases the shown native ads of the unit (of every unit when adUnitId is null) and
     * placement (any when null). Loaded ads not yet shown are kept.
     */
    public void destroyAds(String adUnitId, String placement) {
        for (Iterator<BaseNativeAd> iterator = shownAds.iterator(); iterator.hasNext(); ) {
            BaseNativeAd ad = iterator.next();
            if ((adUnitId == null || adUnitId.equals(ad.adUnitId)) && (placement == null || placement.equals(ad.placement))) {
                iterator.remove();
                ad.release();
            }
        }
    }
}

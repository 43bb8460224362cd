/*
 * Keeps interstitial state per ad unit id: an OxAdStrategy that loads and caches ads, the load
 * listener last registered, and the ads handed out for showing. load registers a listener and
 * posts the work to the main handler, and startLoad then drives the strategy. showAd takes a
 * cached ad, records it and posts its show to the SDK handler. destroyAds releases the recorded
 * ads.
 */
package com.adsdk.android.ads.interstitial;

import android.app.Activity;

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
 * Loads, shows and destroys interstitials by ad unit id. Loads run on the main thread; loaded ads
 * wait in the unit's strategy until shown, and shown ads are kept until destroyed.
 */
public class OxInterstitialAdManager {
    private static volatile OxInterstitialAdManager instance;

    /**
     * Made only on first load. fetchAdsCount and showAd never create one, so a unit that was never
     * loaded reads as 0 ads, or not ready.
     */
    private final Map<String, OxAdStrategy> strategies = new HashMap<>();
    /**
     * One listener per unit; a later load call replaces it. Callbacks read the map each time, so
     * they reach the newest listener.
     */
    private final Map<String, OxInterstitialAdLoadListener> loadListeners = new HashMap<>();
    /**
     * Every ad handed out by showAd stays here until destroyAds releases it.
     */
    private final List<BaseInterstitialAd> shownAds = new ArrayList<>();

    public static OxInterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (OxInterstitialAdManager.class) {
                if (instance == null) {
                    instance = new OxInterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs a load that load posted.
     */
    public static void runPostedTask(OxInterstitialAdManager manager, String adUnitId, int count) {
        manager.startLoad(adUnitId, count);
    }

    private OxAdStrategy getStrategy(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        if (strategy == null) {
            strategy = new OxAdStrategy(new AdUnit(adUnitId, AdFormat.INTERSTITIAL, null, adUnitId, adUnitId));
            strategies.put(adUnitId, strategy);
        }
        return strategy;
    }

    public void load(int count, String adUnitId, OxInterstitialAdLoadListener listener) {
        loadListeners.put(adUnitId, listener);
        // The listener is stored at once, before the posted load runs, so it is in place for any
        // callback.
        SdkRuntime.getInstance().getMainHandler().post(new DispatchRunnable(this, adUnitId, count, 3));
    }

    private void startLoad(final String adUnitId, int count) {
        final OxAdStrategy strategy = getStrategy(adUnitId);
        // Owner is the listener registered when this load starts. The finish below drops the entry
        // only if it is still that one. Example: load(A) runs, then load(B) arrives before A's
        // finish; the finish leaves B registered and delivers A's error to B.
        final OxInterstitialAdLoadListener owner = loadListeners.get(adUnitId);
        strategy.load(count, new OxAdStrategy.LoadListener() {
            @Override
            public void onAdsLoaded(List list) {
                OxInterstitialAdLoadListener listener = loadListeners.get(adUnitId);
                if (listener != null) {
                    // Reports the ready count, not the batch size. getReadyCount also drops and
                    // releases expired ads first.
                    listener.onAdReceived(strategy.getReadyCount());
                }
            }

            @Override
            public void onLoadFinished(OxError error) {
                OxInterstitialAdLoadListener listener = loadListeners.get(adUnitId);
                if (listener == owner) {
                    loadListeners.remove(adUnitId);
                }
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
     * Shows the unit's next loaded interstitial over the activity. With none loaded, the listener
     * hears that the ad is not ready.
     */
    public void showAd(Activity activity, String adUnitId, String placement, OxInterstitialAdListener listener) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        // pollAd removes the ad from the cache, so it cannot be handed out twice.
        BaseInterstitialAd ad = strategy == null ? null : (BaseInterstitialAd) strategy.pollAd();
        if (ad == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(adUnitId, null, OxError.createError(22));
            }
            return;
        }
        // The ad is recorded and given its listener before the show is posted, so its events reach
        // this listener and destroyAds can release it.
        shownAds.add(ad);
        ad.setListener(listener);
        SdkRuntime.getInstance().getHandler().post(new DispatchTask2(ad, placement, activity, 4));
    }

    /**
     * Releases the shown interstitials of the unit (of every unit when adUnitId is null) and
     * placement (any when null). Loaded ads not yet shown are kept.
     */
    public void destroyAds(String adUnitId, String placement) {
        for (Iterator<BaseInterstitialAd> iterator = shownAds.iterator(); iterator.hasNext(); ) {
            BaseInterstitialAd ad = iterator.next();
            // Both filters must match, and a null filter matches all. An ad whose placement is
            // still null matches only a null placement. Example: destroyAds(null, "home") releases
            // the shown ads of every unit placed at home.
            if ((adUnitId == null || adUnitId.equals(ad.adUnitId)) && (placement == null || placement.equals(ad.placement))) {
                iterator.remove();
                ad.release();
            }
        }
    }
}

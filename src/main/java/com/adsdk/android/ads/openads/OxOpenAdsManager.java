package com.adsdk.android.ads.openads;

import com.adsdk.core.DispatchRunnable;

import android.app.Activity;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.loadcontroller.OxAdStrategy;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdUnit;
import com.adsdk.core.DispatchTask2;
import com.adsdk.core.SdkRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads, shows and destroys app-open ads by ad unit id. Loads run on the main thread; loaded ads
 * wait in the unit's strategy until shown, and shown ads are kept until destroyed.
 */
public class OxOpenAdsManager {
    private static volatile OxOpenAdsManager instance;

    private final Map<String, OxAdStrategy> strategies = new HashMap<>();
    private final List<BaseOpenAds> shownAds = new ArrayList<>();

    public static OxOpenAdsManager getInstance() {
        if (instance == null) {
            synchronized (OxOpenAdsManager.class) {
                if (instance == null) {
                    instance = new OxOpenAdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs a load posted for the unit.
     */
    public static void runPostedTask(OxOpenAdsManager manager, String adUnitId, int count) {
        manager.startLoad(adUnitId, count);
    }

    private OxAdStrategy getStrategy(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        if (strategy == null) {
            strategy = new OxAdStrategy(new AdUnit(adUnitId, AdFormat.OPEN_ADS, null, adUnitId, adUnitId));
            strategies.put(adUnitId, strategy);
        }
        return strategy;
    }

    public void load(int count, String adUnitId) {
        SdkRuntime.getInstance().getMainHandler().post(new DispatchRunnable(this, adUnitId, count, 6));
    }

    private void startLoad(final String adUnitId, int count) {
        getStrategy(adUnitId).load(count, null);
    }

    public int fetchAdsCount(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        return strategy == null ? 0 : strategy.getReadyCount();
    }

    /**
     * Shows the unit's next loaded app-open ad over the activity. With none loaded, the listener
     * hears that the ad is not ready.
     */
    public void showAd(Activity activity, String adUnitId, String placement, OxOpenAdsListener listener) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        BaseOpenAds ad = strategy == null ? null : (BaseOpenAds) strategy.pollAd();
        if (ad == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(adUnitId, null, OxError.createError(22));
            }
            return;
        }
        shownAds.add(ad);
        ad.setListener(listener);
        SdkRuntime.getInstance().getHandler().post(new DispatchTask2(ad, placement, activity, 6));
    }

    /**
     * Releases the shown app-open ads of the unit (of every unit when adUnitId is null) and
     * placement (any when null). Loaded ads not yet shown are kept.
     */
    public void destroyAds(String adUnitId, String placement) {
        for (Iterator<BaseOpenAds> iterator = shownAds.iterator(); iterator.hasNext(); ) {
            BaseOpenAds ad = iterator.next();
            if ((adUnitId == null || adUnitId.equals(ad.adUnitId)) && (placement == null || placement.equals(ad.placement))) {
                iterator.remove();
                ad.release();
            }
        }
    }
}

package com.adsdk.android.ads.banner;

import android.view.ViewGroup;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.loadcontroller.OxAdStrategy;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdUnit;
import com.adsdk.core.DispatchRunnable;
import com.adsdk.core.SdkRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads, shows and destroys banners by ad unit id. Loads run on the main thread; loaded banners
 * wait in the unit's strategy until shown, and the banner on show stays the unit's until destroyed.
 */
public class OxBannerAdManager {
    private static volatile OxBannerAdManager instance;

    private final Map<String, OxAdStrategy> strategies = new HashMap<>();
    private final Map<String, OxBannerAdLoadListener> loadListeners = new HashMap<>();
    private final Map<String, BaseBannerAd> shownAds = new HashMap<>();

    public static OxBannerAdManager getInstance() {
        if (instance == null) {
            synchronized (OxBannerAdManager.class) {
                if (instance == null) {
                    instance = new OxBannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs a load that preload or load posted.
     */
    public static void runPostedTask(OxBannerAdManager manager, String adUnitId, int count) {
        manager.startLoad(adUnitId, count);
    }

    private OxAdStrategy getStrategy(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        if (strategy == null) {
            strategy = new OxAdStrategy(new AdUnit(adUnitId, AdFormat.BANNER, null, adUnitId, adUnitId));
            strategies.put(adUnitId, strategy);
        }
        return strategy;
    }

    public void preload(int count, String adUnitId) {
        SdkRuntime.getInstance().getMainHandler().post(new DispatchRunnable(this, adUnitId, count, 2));
    }

    public void load(int count, String adUnitId, OxBannerAdLoadListener listener) {
        loadListeners.put(adUnitId, listener);
        preload(count, adUnitId);
    }

    private void startLoad(final String adUnitId, int count) {
        final OxAdStrategy strategy = getStrategy(adUnitId);
        strategy.load(count, new OxAdStrategy.LoadListener() {
            @Override
            public void onAdsLoaded(List list) {
                OxBannerAdLoadListener listener = loadListeners.get(adUnitId);
                if (listener != null) {
                    listener.onAdReceived(strategy.getReadyCount());
                }
            }

            @Override
            public void onLoadFinished(OxError error) {
                OxBannerAdLoadListener listener = loadListeners.get(adUnitId);
                if (listener != null) {
                    listener.onAdFinished(error);
                }
            }
        });
    }

    public OxBannerAdLoadListener getAdLoadListener(String adUnitId) {
        return loadListeners.get(adUnitId);
    }

    public int fetchAdsCount(String adUnitId) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        return strategy == null ? 0 : strategy.getReadyCount();
    }

    /**
     * Shows the unit's next loaded banner in the container; the banner already shown for the unit
     * is released. With none loaded, the listener hears that the ad is not ready.
     */
    public void showAd(ViewGroup container, String adUnitId, String placement, OxBannerAdListener listener) {
        OxAdStrategy strategy = strategies.get(adUnitId);
        BaseBannerAd ad = strategy == null ? null : (BaseBannerAd) strategy.pollAd();
        if (ad == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(adUnitId, null, OxError.createError(22));
            }
            return;
        }
        BaseBannerAd previous = shownAds.put(adUnitId, ad);
        if (previous != null) {
            previous.release();
        }
        ad.setListener(listener);
        ad.show(container, placement);
    }

    public void hidAd(String adUnitId) {
        BaseBannerAd ad = shownAds.get(adUnitId);
        if (ad != null) {
            ad.hide();
        }
    }

    public void startAutoRefresh(String adUnitId) {
        BaseBannerAd ad = shownAds.get(adUnitId);
        if (ad != null) {
            ad.startAutoRefresh();
        }
    }

    public void stopAutoRefresh(String adUnitId) {
        BaseBannerAd ad = shownAds.get(adUnitId);
        if (ad != null) {
            ad.stopAutoRefresh();
        }
    }

    /**
     * Releases the banner shown for the unit (for every unit when adUnitId is null), if it was
     * shown for that placement (any placement when null). Loaded banners not yet shown are kept.
     */
    public void destroyAds(String adUnitId, String placement) {
        for (String id : new ArrayList<>(shownAds.keySet())) {
            BaseBannerAd ad = shownAds.get(id);
            if ((adUnitId == null || adUnitId.equals(id)) && (placement == null || placement.equals(ad.placement))) {
                shownAds.remove(id);
                ad.release();
            }
        }
    }
}

package com.adsdk.android.ads.loadcontroller;

import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdController;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdLoader2;
import com.adsdk.core.AdUnit;

import java.util.Iterator;
import java.util.List;

/**
 * Loads the ads of one ad unit through the SDK's loader and keeps them until shown. The format
 * managers hold one per ad unit id. One load runs at a time; a load asked for while one runs only
 * takes the new listener.
 */
public class OxAdStrategy {
    private static final String TAG = "OxAdStrategy";

    /**
     * Hears of a load: each batch of ads received (with every ad loaded so far) and the end, with
     * the last error or null.
     */
    public interface LoadListener {
        void onAdsLoaded(List list);

        void onLoadFinished(OxError error);
    }

    public final AdUnit adUnit;
    public final AdController controller = new AdController();
    public LoadListener listener;
    public int requestedCount;
    private AdLoader2 loader;

    public OxAdStrategy(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * Runs the load last asked for, e.g. when it was put off until later.
     */
    public static void runScheduled(OxAdStrategy strategy) {
        strategy.load(strategy.requestedCount, strategy.listener);
    }

    public void load(int count, LoadListener listener) {
        this.listener = listener;
        this.requestedCount = count;
        if (loader != null) {
            AdSdkLog.d(TAG, "Load already running for " + adUnit.getName());
            return;
        }
        loader = new AdLoader2(adUnit) {
            @Override
            public AdController getController() {
                return controller;
            }

            @Override
            public void load(int count, LoadListener listener) {
                internalLoad(count, listener);
            }
        };
        loader.load(count, new LoadListener() {
            @Override
            public void onAdsLoaded(List list) {
                LoadListener current = OxAdStrategy.this.listener;
                if (current != null) {
                    current.onAdsLoaded(list);
                }
            }

            @Override
            public void onLoadFinished(OxError error) {
                loader = null;
                LoadListener current = OxAdStrategy.this.listener;
                if (current != null) {
                    current.onLoadFinished(error);
                }
            }
        });
    }

    /**
     * The number of ads ready to show. Expired ads are dropped and released on the way.
     */
    public int getReadyCount() {
        int count = 0;
        for (Iterator iterator = controller.getResults().iterator(); iterator.hasNext(); ) {
            AdItem ad = (AdItem) iterator.next();
            if (ad.isExpired()) {
                iterator.remove();
                ad.release();
            } else if (ad.isReady()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Takes the first ad ready to show out of the cache, or null when there is none.
     */
    public AdItem pollAd() {
        for (Iterator iterator = controller.getResults().iterator(); iterator.hasNext(); ) {
            AdItem ad = (AdItem) iterator.next();
            if (!ad.isExpired() && ad.isReady()) {
                iterator.remove();
                return ad;
            }
        }
        return null;
    }

    /**
     * Stops a running load and releases every cached ad.
     */
    public void destroy() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        for (Object ad : controller.getResults()) {
            ((AdItem) ad).release();
        }
        controller.getResults().clear();
    }
}

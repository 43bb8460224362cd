package com.adsdk.android.ads.rewarded;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.loadcontroller.OxAdStrategy;
import com.adsdk.core.AdUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads rewarded ads by ad unit id. No app screen shows rewarded ads.
 */
public class OxRewardAdManager {
    private final Map<String, OxAdStrategy> strategies = new HashMap<>();

    /**
     * Runs a load posted for the unit.
     */
    public static void runPostedTask(OxRewardAdManager manager, String adUnitId, int count) {
        OxAdStrategy strategy = manager.strategies.get(adUnitId);
        if (strategy == null) {
            strategy = new OxAdStrategy(new AdUnit(adUnitId, AdFormat.REWARDED, null, adUnitId, adUnitId));
            manager.strategies.put(adUnitId, strategy);
        }
        strategy.load(count, null);
    }
}

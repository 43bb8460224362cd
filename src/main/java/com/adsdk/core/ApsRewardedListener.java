package com.adsdk.core;

/**
 * The APS bid callback for rewarded requests; it reports like {@link ApsBannerListener}.
 */
public class ApsRewardedListener extends ApsBannerListener {
    public ApsRewardedListener(ApsAdManager.LoadCallback callback) {
        super(callback);
    }
}

package com.adsdk.core;

/**
 * The APS bid callback for interstitial requests; it reports like {@link ApsBannerListener}.
 */
public class ApsInterstitialListener extends ApsBannerListener {
    public ApsInterstitialListener(ApsAdManager.LoadCallback callback) {
        super(callback);
    }
}

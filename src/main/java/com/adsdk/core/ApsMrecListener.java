package com.adsdk.core;

/**
 * The APS bid callback for mrec requests; it reports like {@link ApsBannerListener}.
 */
public class ApsMrecListener extends ApsBannerListener {
    public ApsMrecListener(ApsAdManager.LoadCallback callback) {
        super(callback);
    }
}

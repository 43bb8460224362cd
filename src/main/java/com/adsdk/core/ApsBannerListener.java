package com.adsdk.core;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

/**
 * Hands the result of an Amazon APS bid request on to the ApsAdManager load callback, which may be
 * null.
 */
public class ApsBannerListener implements DTBAdCallback {
    public final ApsAdManager.LoadCallback callback;

    public ApsBannerListener(ApsAdManager.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(AdError adError) {
        if (callback != null) {
            callback.onFailure(adError);
        }
    }

    @Override
    public void onSuccess(DTBAdResponse dtbAdResponse) {
        if (callback != null) {
            callback.onSuccess(dtbAdResponse);
        }
    }
}

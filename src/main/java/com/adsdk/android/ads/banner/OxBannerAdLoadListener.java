package com.adsdk.android.ads.banner;

import com.adsdk.android.ads.util.error.OxError;

/**
 * Hears of a load: how many ads are ready after each batch, then the end (with the last error,
 * or null).
 */
public interface OxBannerAdLoadListener {
    void onAdReceived(int count);

    void onAdFinished(OxError oxError);
}

package com.adsdk.android.ads.nativead;

import com.adsdk.android.ads.util.error.OxError;

/**
 * Hears of a load: how many ads are ready after each batch, then the end (with the last error,
 * or null).
 */
public interface OxNativeAdLoadListener {
    void onAdReceived(int count);

    void onAdFinished(OxError oxError);
}

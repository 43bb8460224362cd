package com.adsdk.android.ads.interstitial;

import com.adsdk.android.ads.util.error.OxError;

/**
 * Hears what happens to a shown ad. adInfo names the ad where the network tells it.
 */
public interface OxInterstitialAdListener {
    void onAdDisplayed(String adUnitId, String adInfo);

    void onAdClicked(String adUnitId, String adInfo);

    void onAdDisplayFailed(String adUnitId, String adInfo, OxError oxError);

    void onAdClosed(String adUnitId, String adInfo);

    void onAdRevenue(String adUnitId, String adInfo);
}

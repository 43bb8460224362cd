/*
 * Adapts a MAX interstitial to the SDK's BaseInterstitialAd. The constructor routes revenue,
 * display, hide, click and display-failure callbacks into the base class notifications. show
 * checks the network, readiness and the memory limit in that order, then displays the ad after a
 * short delay. doRelease detaches the listeners and drops the ad on the SDK handler.
 */
package com.adsdk.core;

import android.app.Activity;
import android.os.Handler;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.interstitial.BaseInterstitialAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class MaxInterstitialAdWrapper extends BaseInterstitialAd {
    public MaxInterstitialAd interstitialAd;

    public MaxInterstitialAdWrapper(AdUnit info, MaxInterstitialAd interstitialAd) {
        super(info);
        this.interstitialAd = interstitialAd;
        interstitialAd.setRevenueListener(this::onAdRevenue);
        this.interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Load results are only logged; readiness is read directly from the MAX ad in
                // isReady.
                AdSdkLog.d("OxMaxInterstitialAd", "onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdSdkLog.d("OxMaxInterstitialAd", "onAdLoadFailed");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdSdkLog.d("OxMaxInterstitialAd", "onAdDisplayed");
                MaxInterstitialAdWrapper.this.notifyAdDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdSdkLog.d("OxMaxInterstitialAd", "onAdHidden");
                MaxInterstitialAdWrapper.this.notifyAdHidden();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdSdkLog.d("OxMaxInterstitialAd", "onAdClicked");
                MaxInterstitialAdWrapper.this.notifyAdClicked();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdSdkLog.d("OxMaxInterstitialAd", "onAdDisplayFailed");
                MaxInterstitialAdWrapper.this.notifyShowFailed(new OxError(error.getCode(), error.getMessage(), OxError.ErrorType.Adapter));
            }
        });
    }

    @Override
    public void doRelease() {
        super.doRelease();
        // Listener cleanup is posted to the SDK handler so it runs on that handler's thread.
        SdkRuntime.getInstance().getHandler().post(this::releaseAd);
    }

    public static void handleRevenue(MaxAd ad, MaxInterstitialAdWrapper interstitialAd) {
        interstitialAd.onAdRevenue(ad);
    }

    private void onAdRevenue(MaxAd ad) {
        AdSdkLog.d("OxMaxInterstitialAd", "onOxAdRevenue");
        notifyRevenuePaid();
        AdEventReporter.reportRevenue(ad, adInfo);
    }

    @Override
    public void show(Activity activity, String bidId) {
        // Each failed check reports the show with a reason, or reports the memory limit, and
        // notifies failure with its own error code.
        if (!NetworkState.isNetworkAvailable()) {
            reportShow(bidId, "Network unavailable");
            notifyShowFailed(OxError.createError(6));
            return;
        }

        if (!isReady()) {
            reportShow(bidId, "Ad Not Ready");
            notifyShowFailed(OxError.createError(22));
            return;
        }

        if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.INTERSTITIAL)) {
            AdEventReporter.reportMemoryLimitReached(getAdUnitId(), bidId);
            notifyShowFailed(OxError.createError(21));
            return;
        }

        reportShow(bidId, null);
        notifyAdShown();
        // Success is reported and listeners hear the ad was shown before it is displayed 100 ms
        // later. new Handler() binds to the calling thread's Looper, so show must be called from a
        // thread that has one.
        new Handler().postDelayed(() -> showAd(bidId), 100);
    }

    @Override
    public boolean isReady() {
        // Rechecks the network and expiry on every call, so an ad loaded earlier can stop being
        // ready.
        return interstitialAd != null && interstitialAd.isReady() && NetworkState.isNetworkAvailable() && !isExpired();
    }

    private void showAd(String bidId) {
        // If release ran during the 100 ms delay, the reference is null and nothing is shown.
        if (interstitialAd != null) {
            interstitialAd.showAd(bidId);
        }
    }

    /**
     * Only detaches the listeners and drops the reference; the MAX ad object itself is not
     * destroyed here.
     */
    private void releaseAd() {
        if (interstitialAd != null) {
            interstitialAd.setRevenueListener(null);
            interstitialAd.setListener(null);
            interstitialAd = null;
        }
    }
}

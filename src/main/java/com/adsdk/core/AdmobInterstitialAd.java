/*
 * Wraps a loaded Google Mobile Ads interstitial so that the SDK's base interstitial can show it
 * and pass on its events. The constructor attaches a paid-event listener and a full-screen
 * callback. The callback forwards clicks, dismissals, show failures and displays to the base
 * notify methods, and revenue arrives through dispatchRevenue into reportRevenue. show and release
 * only post tasks to the SDK handler, so the network, readiness and memory checks in
 * showWithChecks run later on that handler's thread. Once releaseInterstitial has run, the wrapped
 * ad is null, so isReady is false and every later show attempt ends in notifyDisplayFailed.
 */
package com.adsdk.core;

import android.app.Activity;

import androidx.activity.zxa02;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.interstitial.BaseInterstitialAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdCallbackDispatcher;

/**
 * {@link AdmobInterstitialAd} 是 Admob 插屏广告的实现类
 */
public class AdmobInterstitialAd extends BaseInterstitialAd {
    /**
     * Set by the constructor and nulled by releaseInterstitial; later readers test it for null
     * before use.
     */
    public InterstitialAd interstitialAd;

    // Entry points used by the posted tasks and the paid-event listener.
    public static void doRelease(AdmobInterstitialAd ad) {
        ad.releaseInterstitial();
    }

    public static void dispatchRevenue(AdmobInterstitialAd ad, AdValue value) {
        ad.reportRevenue(value);
    }

    public static void dispatchShow(AdmobInterstitialAd ad, String reason, Activity activity) {
        ad.showWithChecks(reason, activity);
    }

    public AdmobInterstitialAd(AdUnit adUnit, InterstitialAd interstitialAd) {
        super(adUnit);

        this.interstitialAd = interstitialAd;
        this.interstitialAd.setOnPaidEventListener(new AdCallbackDispatcher(this, 3));

        this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdSdkLog.d("OxAdmobInterstitialAd", "onOxAdClicked");
                AdmobInterstitialAd.this.notifyClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdSdkLog.d("OxAdmobInterstitialAd", "onOxAdClosed");
                AdmobInterstitialAd.this.notifyClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdSdkLog.d("OxAdmobInterstitialAd", "onOxAdDisplayFailed");
                // Carries the Google error code and message over unchanged and tags them as an
                // adapter error, so listeners see the network's own failure reason.
                AdmobInterstitialAd.this.notifyDisplayFailed(new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Impressions are only logged here; no notify call is made for them.
                AdSdkLog.d("OxAdmobInterstitialAd", "onAdImpression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                AdSdkLog.d("OxAdmobInterstitialAd", "onOxAdDisplayed");
                AdmobInterstitialAd.this.notifyDisplayed();
            }
        });
    }

    private void releaseInterstitial() {
        // The null check makes a second release a no-op, and clearing both listeners stops the
        // detached Google ad from calling back into this wrapper.
        if (interstitialAd != null) {
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Needs a live ad, a network connection and no show already in progress; any one of them
        // missing gives false.
        return interstitialAd != null && NetworkState.isNetworkAvailable() && !isShowing();
    }

    @Override
    public void show(final Activity activity, final String reason) {
        // Posting means the checks run later on the handler's thread, so this returns before any
        // display or failure is reported.
        SdkRuntime.getInstance().getHandler().post(new DispatchTask2(this, reason, activity, 2));
    }

    @Override
    public void release() {
        // The base release runs at once, while the teardown of the Google ad's listeners is posted
        // to the handler and happens afterwards.
        super.release();

        SdkRuntime.getInstance().getHandler().post(new zxa02(this, 10));
    }

    private void reportRevenue(AdValue value) {
        AdSdkLog.d("OxAdmobInterstitialAd", "onOxAdRevenue");
        notifyRevenuePaid();
        // Revenue is announced to listeners and also reported together with this unit's format,
        // placement and ad info.
        AdEventReporter.trackRevenue(this.adUnit, AdFormat.INTERSTITIAL, placement, value, this.adInfo);
    }

    private void showWithChecks(String reason, Activity activity) {
        // The network is tested first, so with no connection the failure is tracked as "Network
        // unavailable" with code 6, even though isReady would also be false.
        int errorCode;
        if (!NetworkState.isNetworkAvailable()) {
            trackShowAttempt(reason, "Network unavailable");
            errorCode = 6;
        } else if (!this.isReady()) {
            trackShowAttempt(reason, "Ad Not Ready");
            errorCode = 22;
        } else {
            // Only a passing memory check reaches the actual show; when the limit is reached the
            // attempt is tracked through the memory-limit event instead and fails with 21.
            if (!OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.INTERSTITIAL)) {
                trackShowAttempt(reason, null);
                markShowing();

                if (this.interstitialAd != null) {
                    interstitialAd.show(activity);
                }
                return;
            }
            AdEventReporter.trackMemoryLimitReached(this.getAdUnitId(), reason);
            errorCode = 21;
        }

        // All three failure branches end in this single report, built from the error code that
        // branch chose.
        notifyDisplayFailed(OxError.createError(errorCode));
    }
}

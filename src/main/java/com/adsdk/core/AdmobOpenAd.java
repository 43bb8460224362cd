/*
 * Adapts a loaded Google Mobile Ads app-open ad to the SDK's base open-ad lifecycle. The
 * constructor routes full-screen callbacks to the base class's clicked, closed, display-failed and
 * displayed hooks, and routes paid events to reportClick, which records revenue. show checks
 * readiness, records the show, then posts the full-screen display onto the SDK runtime handler.
 * release clears the listeners and the reference on that same handler.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.openads.BaseOpenAds;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobOpenAd extends BaseOpenAds {

    /**
     * Null after release, which makes isReady return false.
     */
    public AppOpenAd appOpenAd;

    public AdmobOpenAd(AdUnit adUnit, AppOpenAd appOpenAd) {
        super(adUnit);
        this.appOpenAd = appOpenAd;
        this.appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                reportClick(adValue);
            }
        });
        this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdSdkLog.d("OxAdmobOpenAdsAd", "onOxAdClicked");
                onClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdSdkLog.d("OxAdmobOpenAdsAd", "onOxAdClose");
                onClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdSdkLog.d("OxAdmobOpenAdsAd", "onOxAdDisplayFailed");
                // Adapter errors keep the network's code and message and are tagged with the
                // Adapter type.
                onDisplayFailed(new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdSdkLog.d("OxAdmobOpenAdsAd", "onAdImpression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AdSdkLog.d("OxAdmobOpenAdsAd", "onOxAdDisplayed");
                onDisplayed();
            }
        });
    }

    @Override
    public boolean isReady() {
        // Ready requires a live ad that has not passed the base class's expiry.
        return appOpenAd != null && !isExpired();
    }

    @Override
    public void show(final Activity activity, final String action) {
        AdSdkLog.d("OxAdmobOpenAdsAd", "onShow");
        if (!isReady()) {
            reportShowResult(action, "Ad Not Ready");
            onDisplayFailed(new OxError(21, "Memory limit reached", OxError.ErrorType.OxSdk));
            return;
        }

        // The show is recorded and onShowStart is called before the ad is displayed, because the
        // display happens later on the handler.
        reportShowResult(action, null);
        onShowStart();
        // The display is deferred to the SDK runtime handler; showFullScreen reads appOpenAd when
        // it runs.
        SdkRuntime.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                showFullScreen(activity);
            }
        });
    }

    private void showFullScreen(Activity activity) {
        appOpenAd.show(activity);
    }

    /**
     * Static entry to the same revenue path the paid-event listener uses.
     */
    public static void callRevenue(AdmobOpenAd openAd, AdValue value) {
        openAd.reportClick(value);
    }

    /**
     * Records revenue on the base class and reports the paid value for the OPEN_ADS format with
     * the current placement and extras.
     */
    private void reportClick(AdValue value) {
        AdSdkLog.d("OxAdmobOpenAdsAd", "onOxAdClicked");
        onRevenuePaid();
        AdEventReporter.reportAdRevenue(adUnit, AdFormat.OPEN_ADS, placement, value, revenueExtras);
    }

    /**
     * Detaches both listeners so no further callbacks reach this object, then drops the reference.
     * Exceptions while detaching are swallowed.
     */
    private void releaseAppOpenAd() {
        if (appOpenAd != null) {
            try {
                appOpenAd.setFullScreenContentCallback(null);
                appOpenAd.setOnPaidEventListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            appOpenAd = null;
        }
    }

    @Override
    public void release() {
        super.release();
        AdSdkLog.d("OxAdmobOpenAdsAd", "doRelease");
        // The base release runs at once; the ad reference is cleared later on the handler.
        SdkRuntime.getInstance().getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        releaseAppOpenAd();
                    }
                }
        );
    }
}

/*
 * Wraps an AppLovin MAX app-open ad in the SDK's BaseOpenAds model. The constructor registers a
 * revenue dispatcher and a MaxAdListener that maps MAX display, hide, click and display-failure
 * events onto the base class's notify calls; load events are only logged. show presents the ad
 * only when isReady holds. destroyAd detaches both listeners, destroys the MAX object and nulls
 * the field, after which isReady is false.
 */
package com.adsdk.core;

import android.app.Activity;

import androidx.activity.zxa02;

import app.ads.AdCallbackDispatcher;
import com.adsdk.android.ads.openads.BaseOpenAds;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

public class MaxAppOpenAdsAd extends BaseOpenAds {
    public MaxAppOpenAd appOpenAd;

    // Static entry points used by the listener and the shared callback dispatchers.
    public static void onAdHiddenBridge(MaxAppOpenAdsAd maxAppOpenAdsAd) {
        maxAppOpenAdsAd.notifyAdHidden();
    }

    public static void onAdClickedBridge(MaxAppOpenAdsAd maxAppOpenAdsAd) {
        maxAppOpenAdsAd.notifyAdClicked();
    }

    public static void onRevenuePaidBridge(MaxAd maxAd, MaxAppOpenAdsAd maxAppOpenAdsAd) {
        maxAppOpenAdsAd.handleRevenuePaid(maxAd);
    }

    public static void onDestroyBridge(MaxAppOpenAdsAd maxAppOpenAdsAd) {
        maxAppOpenAdsAd.destroyAd();
    }

    public static void onAdFailedBridge(MaxAppOpenAdsAd maxAppOpenAdsAd, OxError error) {
        maxAppOpenAdsAd.notifyAdFailed(error);
    }

    public MaxAppOpenAdsAd(AdUnit adUnit, MaxAppOpenAd maxAppOpenAd) {
        super(adUnit);
        this.appOpenAd = maxAppOpenAd;
        // Revenue events reach this object through an AdCallbackDispatcher built with tag 12, not
        // through the MaxAdListener below, so revenue handling is wired apart from display events.
        maxAppOpenAd.setRevenueListener(new AdCallbackDispatcher(this, 12));
        this.appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                AdSdkLog.d("OxMaxOpenAdsAd", "onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                AdSdkLog.d("OxMaxOpenAdsAd", "onAdLoadFailed");
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                AdSdkLog.d("OxMaxOpenAdsAd", "onAdDisplayed");
                MaxAppOpenAdsAd.this.notifyAdDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                AdSdkLog.d("OxMaxOpenAdsAd", "onAdHidden");
                MaxAppOpenAdsAd.onAdHiddenBridge(MaxAppOpenAdsAd.this);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                AdSdkLog.d("OxMaxOpenAdsAd", "onAdClicked");
                MaxAppOpenAdsAd.onAdClickedBridge(MaxAppOpenAdsAd.this);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                AdSdkLog.d("OxMaxOpenAdsAd", "onAdDisplayFailed");
                // A MAX display failure becomes an OxError of type Adapter that keeps MAX's own
                // code and message, so consumers handle a single error type.
                MaxAppOpenAdsAd.onAdFailedBridge(MaxAppOpenAdsAd.this, new OxError(maxError.getCode(), maxError.getMessage(), OxError.ErrorType.Adapter));
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base teardown runs first on the calling thread. The remaining work is posted to the main
        // handler, so it runs on the main thread after destroy returns.
        SdkRuntime.getInstance().getMainHandler().post(new zxa02(this, 19));
    }

    /**
     * Records the revenue on the base class and reports it against whatever placement
     * currentPlacement holds when the event arrives.
     */
    private void handleRevenuePaid(MaxAd maxAd) {
        AdSdkLog.d("OxMaxOpenAdsAd", "onAdLoaded");
        recordRevenuePaid();
        AdEventReporter.reportRevenue(maxAd, currentPlacement);
    }

    private void destroyAd() {
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        if (maxAppOpenAd != null) {
            maxAppOpenAd.setRevenueListener(null);
            this.appOpenAd.setListener(null);
            this.appOpenAd.destroy();
            this.appOpenAd = null;
        }
    }

    @Override
    public boolean isReady() {
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        // Readiness needs three things: a MAX object that still exists, a MAX object that reports
        // itself ready, and an ad the base class does not consider expired. If any check fails,
        // show refuses.
        return maxAppOpenAd != null && maxAppOpenAd.isReady() && !isExpired();
    }

    @Override
    public void show(Activity activity, String placement) {
        if (!isReady()) {
            // A refused show is still tracked, with the reason, and then fails through
            // notifyAdFailed with error code 22 instead of throwing.
            trackShowAttempt(placement, "Ad Not Ready");
            notifyAdFailed(OxError.createError(22));
            return;
        }
        trackShowAttempt(placement, null);
        // markShown runs before showAd, so the base class counts the show even if MAX later
        // reports a display failure.
        markShown();
        this.appOpenAd.showAd(placement);
    }
}

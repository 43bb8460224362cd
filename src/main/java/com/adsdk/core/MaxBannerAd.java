/*
 * Adapts a MAX banner view to the SDK's BaseBannerAd. The constructor routes the view's revenue
 * and lifecycle callbacks into the base class notifications and into event reporting. show moves
 * the view into the caller's container. hide and stopAutoRefresh pause refreshing, and
 * autoRefreshEnabled records whether a later show should start it again. doRelease tears the view
 * down by posting the work onto the SDK handler.
 */
package com.adsdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.adsdk.android.ads.banner.BaseBannerAd;
import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MaxBannerAd extends BaseBannerAd {
    public MaxAdView adView;
    /**
     * Read by show to decide whether to restart refresh. hide leaves it as is; stopAutoRefresh
     * clears it.
     */
    public boolean autoRefreshEnabled;

    public MaxBannerAd(AdUnit info, MaxAdView adView, boolean autoRefreshEnabled) {
        super(info);
        this.adView = adView;
        this.autoRefreshEnabled = autoRefreshEnabled;
        // Revenue from MAX goes through onAdRevenue, which notifies listeners and then reports the
        // amount.
        adView.setRevenueListener(this::onAdRevenue);
        this.adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                AdSdkLog.d("OxMaxBannerAd", "onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                AdSdkLog.d("OxMaxBannerAd", "onAdCollapsed");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                AdSdkLog.d("OxMaxBannerAd", "onAdLoaded");
                // The waterfall may be missing. In that case its name is null, and the attempt
                // count and latency are reported as -1.
                MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
                String networkName = waterfallInfo != null ? waterfallInfo.getName() : null;
                // The attempt count is the number of network responses recorded in the waterfall.
                int adLoadAttemptCount = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                long waterfallLatencyMillis = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1;
                AdEventReporter.reportAdLoaded(MaxBannerAd.this.getAdUnitId(), MaxBannerAd.this.requestId, 0, ad.getSize().toString(),
                        ad.getNetworkName(),
                        networkName, adLoadAttemptCount,
                        waterfallLatencyMillis,
                        ad.getCreativeId(), ad.getRevenue());
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Load failures are only logged here and are not passed to the base class.
                AdSdkLog.d("OxMaxBannerAd", "onAdLoadFailed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdSdkLog.d("OxMaxBannerAd", "onAdHidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdSdkLog.d("OxMaxBannerAd", "onAdClicked");
                MaxBannerAd.this.notifyAdClicked();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdSdkLog.d("OxMaxBannerAd", "onAdDisplayFailed");
                MaxBannerAd.this.notifyShowFailed(new OxError(error.getCode(), error.getMessage(), OxError.ErrorType.Adapter));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdSdkLog.d("OxMaxBannerAd", "onAdDisplayed");
                MaxBannerAd.this.notifyAdDisplayed();
            }
        });
    }

    @Override
    public void doRelease() {
        AdSdkLog.d("OxMaxBannerAd", "doRelease");
        // Base cleanup runs first. Destroying the view is posted to the SDK handler so it runs on
        // that handler's thread.
        super.doRelease();
        SdkRuntime.getInstance().getHandler().post(this::releaseAdView);
    }

    public static void handleRevenue(MaxAd ad, MaxBannerAd bannerAd) {
        bannerAd.onAdRevenue(ad);
    }

    private void onAdRevenue(MaxAd ad) {
        AdSdkLog.d("OxMaxBannerAd", "onOxAdRevenue");
        notifyRevenuePaid();
        AdEventReporter.reportRevenue(ad, adInfo);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    /**
     * Listeners are detached before destroy so no callback reaches a released wrapper. The field
     * is cleared even if destroy throws, so a second release does nothing.
     */
    private void releaseAdView() {
        if (adView != null) {
            try {
                adView.setListener(null);
                adView.setRevenueListener(null);
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView = null;
        }
    }

    @Override
    public void show(ViewGroup adContainer, String bidId) {
        if (adView == null || adContainer == null) {
            reportShow(bidId, "AdView is null or AdContainer is null");
            notifyShowFailed(OxError.createError(23));
            return;
        }

        // An ad that is not ready is only reported as such; the show still goes ahead.
        String notReadyError = isReady() ? null : "Ad Not Ready";
        reportShow(bidId, notReadyError);

        // The memory-limit check runs after the show has already been reported, so a refusal here
        // follows that report.
        if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.BANNER)) {
            AdEventReporter.reportMemoryLimitReached(getAdUnitId(), bidId);
            notifyShowFailed(OxError.createError(21));
            return;
        }

        if (autoRefreshEnabled) {
            adView.startAutoRefresh();
        }

        adView.setVisibility(View.VISIBLE);
        // A View can have only one parent, so the banner is detached from its previous container;
        // addView would throw otherwise.
        ViewParent preView = adView.getParent();
        if (preView instanceof ViewGroup) {
            ((ViewGroup) preView).removeView(adView);
        }
        adContainer.removeAllViews();
        // Listeners are told the ad was shown after the container is cleared and before the view
        // is attached.
        super.notifyAdShown();
        adContainer.addView(adView);
    }

    @Override
    public void hide() {
        if (adView == null) {
            return;
        }
        // Hiding keeps autoRefreshEnabled, so the next show starts refreshing again.
        adView.setVisibility(View.GONE);
        disableAutoRefresh();
    }

    @Override
    public void startAutoRefresh() {
        AdSdkLog.d("OxMaxBannerAd", "startAutoRefresh");
        autoRefreshEnabled = true;
        if (adView != null) {
            adView.startAutoRefresh();
        }
    }

    @Override
    public void stopAutoRefresh() {
        AdSdkLog.d("OxMaxBannerAd", "stopAutoRefresh");
        autoRefreshEnabled = false;
        disableAutoRefresh();
    }

    public final void disableAutoRefresh() {
        if (adView != null) {
            // The extra parameter asks MAX to pause refresh right away rather than at the next
            // cycle.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }
    }
}

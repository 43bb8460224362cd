/*
 * Wraps a loaded MAX native ad and its loader in BaseNativeAd. The constructor wires a revenue
 * dispatcher and a click listener on the loader. show either re-parents the ad's own media view,
 * for one adapter, or builds a MaxNativeAdView from viewBinder and renders the ad into it. hide
 * makes the view that was shown GONE. destroy posts release of the loader, the ad and the view to
 * the main thread.
 */
package com.adsdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ads.AdCallbackDispatcher;
import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.nativead.BaseNativeAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

public class MaxNativeAd extends BaseNativeAd {
    /**
     * Each show path sets one of nativeAdView or mediaView, and hide prefers nativeAdView when it
     * is set.
     */
    public MaxNativeAdView nativeAdView;
    public View mediaView;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;

    // Static entry point used by the shared callback dispatcher.
    public static void onRevenuePaidBridge(MaxNativeAd maxNativeAd, MaxAd maxAd) {
        maxNativeAd.notifyRevenuePaid(maxAd);
    }

    @Override
    public void destroy() {
        super.destroy();
        SdkRuntime.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after destroy returns. The ad is destroyed through the
                // loader before the loader itself, then the loader, view and ad references are
                // cleared, so show afterwards fails with code 23.
                if (MaxNativeAd.this.nativeAdLoader != null) {
                    MaxNativeAd.this.nativeAdLoader.setRevenueListener(null);
                    MaxNativeAd.this.nativeAdLoader.setNativeAdListener(null);
                    MaxNativeAd.this.nativeAdLoader.destroy(MaxNativeAd.this.nativeAd);
                    MaxNativeAd.this.nativeAdLoader.destroy();
                    MaxNativeAd.this.nativeAdLoader = null;
                    MaxNativeAd.this.nativeAdView = null;
                    MaxNativeAd.this.nativeAd = null;
                }
            }
        });
    }

    public MaxNativeAd(AdUnit adUnit, MaxAd maxAd, MaxNativeAdLoader maxNativeAdLoader) {
        super(adUnit);
        this.nativeAd = maxAd;
        this.nativeAdLoader = maxNativeAdLoader;
        maxNativeAdLoader.setRevenueListener(new AdCallbackDispatcher(this, 11));
        this.nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd clickedAd) {
                // Only clicks are forwarded to the base class; other native-ad events keep the
                // MaxNativeAdListener behaviour.
                super.onNativeAdClicked(clickedAd);
                MaxNativeAd.this.notifyAdClicked();
            }
        });
    }

    private void notifyRevenuePaid(MaxAd maxAd) {
        AdSdkLog.d("OxMaxNativeAd", "onAdRevenuePaid");
        recordRevenuePaid();
        AdEventReporter.reportRevenue(maxAd, currentPlacement);
    }

    @Override
    public void show(ViewGroup viewGroup, String placement) {
        OxError createError;
        // Failures are checked in this order. A missing ad or loader gives code 23. A missing
        // viewBinder or container gives code 24, each with its own reason. The memory limit gives
        // a locally built error 21, and it is the only failure path that skips trackShowAttempt.
        if (this.nativeAd != null && this.nativeAdLoader != null) {
            String reason;
            if (viewBinder == null) {
                reason = "ViewBinder not set";
                trackShowAttempt(placement, reason);
                createError = OxError.createError(24);
            } else if (viewGroup != null) {
                if (!OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.NATIVE)) {
                    trackShowAttempt(placement, null);
                    String networkName = this.nativeAd.getNetworkName();
                    markShown();
                    // For the ApplovinBannerNativeAdapter network, the ad's own media view is
                    // shown directly and viewBinder's layout is not used. That view is detached
                    // from any old parent first, since a view can have only one.
                    if (networkName != null && networkName.equals("ApplovinBannerNativeAdapter")) {
                        this.mediaView = this.nativeAd.getNativeAd().getMediaView();
                        this.mediaView.setVisibility(View.VISIBLE);
                        ViewParent parent = this.mediaView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(this.mediaView);
                        }
                        viewGroup.removeAllViews();
                        viewGroup.addView(this.mediaView);
                    } else {
                        this.nativeAdView = createNativeAdView();
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view fills the
                        // container's width and fits its height to the content.
                        this.nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        viewGroup.removeAllViews();
                        this.nativeAdLoader.render(this.nativeAdView, this.nativeAd);
                        viewGroup.addView(this.nativeAdView);
                        this.nativeAdView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                AdEventReporter.reportMemoryLimitReached(getAdInfo(), placement);
                createError = new OxError(21, "Memory limit reached", OxError.ErrorType.OxSdk);
            } else {
                reason = "Ad Container Not Found";
                trackShowAttempt(placement, reason);
                createError = OxError.createError(24);
            }
        } else {
            trackShowAttempt(placement, "Ad Not Ready");
            createError = OxError.createError(23);
        }
        notifyAdFailed(createError);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void hide() {
        MaxNativeAdView maxNativeAdView = this.nativeAdView;
        View view = maxNativeAdView;
        // Falls back to mediaView when no native view was built; if neither exists, hide does
        // nothing.
        if (maxNativeAdView == null) {
            view = this.mediaView;
            if (view == null) {
                return;
            }
        }
        view.setVisibility(View.GONE);
    }

    public final MaxNativeAdView createNativeAdView() {
        // Builds a fresh view on each call from viewBinder's layout id and child view ids. show
        // only calls this after confirming viewBinder is non-null; with a null binder this line
        // throws NullPointerException.
        return new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(viewBinder.getLayoutId()).setTitleTextViewId(viewBinder.getTitleId()).setBodyTextViewId(viewBinder.getBodyId()).setIconImageViewId(viewBinder.getIconId()).setMediaContentViewGroupId(viewBinder.getMediaId()).setCallToActionButtonId(viewBinder.getActionId()).setAdvertiserTextViewId(viewBinder.getAdvertiserId()).setOptionsContentViewGroupId(viewBinder.getOptionViewId()).setStarRatingContentViewGroupId(viewBinder.getStarRatingViewId()).build(), context);
    }
}

/*
 * Wraps a MAX MREC banner view in BaseMrecAd. The constructor wires a revenue dispatcher and a
 * MaxAdViewAdListener that reports loads with waterfall details and forwards display, hide, click
 * and display-failure events to the base class. show moves the single MaxAdView into the caller's
 * container, while hide and stopAutoRefresh pause refresh. After destroyAdView clears maxAdView,
 * hide and the refresh methods do nothing and show fails with code 23.
 */
package com.adsdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.zxa02;

import app.ads.AdCallbackDispatcher;
import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.mrec.BaseMrecAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MaxMrecAd extends BaseMrecAd {
    /**
     * True from construction. Only stopAutoRefresh clears it and startAutoRefresh sets it again.
     * hide pauses refresh without touching this flag, so a later show resumes refresh after a hide
     * but not after stopAutoRefresh.
     */
    public boolean autoRefreshEnabled;
    public MaxAdView maxAdView;

    public MaxMrecAd(AdUnit adUnit, MaxAdView maxAdView) {
        super(adUnit);
        this.autoRefreshEnabled = true;
        this.maxAdView = maxAdView;
        maxAdView.setRevenueListener(new AdCallbackDispatcher(this, 10));
        this.maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                AdSdkLog.d("OxMaxMrecAd", "onAdLoaded");
                MaxAdWaterfallInfo waterfall = maxAd.getWaterfall();
                String name = waterfall != null ? waterfall.getName() : null;
                // With no waterfall the name is null and both the response count and the latency
                // are -1, which sets a missing waterfall apart from an empty one with count 0.
                int size = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long latencyMillis = waterfall != null ? waterfall.getLatencyMillis() : -1L;
                AdEventReporter.reportAdLoaded(MaxMrecAd.this.getAdInfo(), MaxMrecAd.getAdUnitId(MaxMrecAd.this), 0L,
                        maxAd.getSize().toString(), maxAd.getNetworkName(), name, size, latencyMillis,
                        maxAd.getCreativeId(), maxAd.getRevenue());
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                AdSdkLog.d("OxMaxMrecAd", "onAdLoadFailed");
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                AdSdkLog.d("OxMaxMrecAd", "onAdDisplayed");
                MaxMrecAd.this.notifyAdDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                AdSdkLog.d("OxMaxMrecAd", "onAdHidden");
                MaxMrecAd.this.notifyAdHidden();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                AdSdkLog.d("OxMaxMrecAd", "onAdClicked");
                MaxMrecAd.this.notifyAdClicked();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                AdSdkLog.d("OxMaxMrecAd", "onAdDisplayFailed");
                MaxMrecAd.this.notifyAdFailed(new OxError(maxError.getCode(), maxError.getMessage(), OxError.ErrorType.Adapter));
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
                AdSdkLog.d("OxMaxMrecAd", "onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
                AdSdkLog.d("OxMaxMrecAd", "onAdCollapsed");
            }
        });
    }

    // Static entry points used by the shared callback dispatchers.
    public static void onDestroyBridge(MaxMrecAd maxMrecAd) {
        maxMrecAd.destroyAdView();
    }

    public static void onRevenuePaidBridge(MaxAd maxAd, MaxMrecAd maxMrecAd) {
        maxMrecAd.handleAdExpanded(maxAd);
    }

    public static void onAdFailedBridge(MaxMrecAd maxMrecAd, OxError error) {
        maxMrecAd.notifyAdFailed(error);
    }

    public static void onAdHiddenBridge(MaxMrecAd maxMrecAd) {
        maxMrecAd.notifyAdHidden();
    }

    public static void onAdClickedBridge(MaxMrecAd maxMrecAd) {
        maxMrecAd.notifyAdClicked();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base teardown runs synchronously. The remaining work is posted to the main handler, so
        // it runs on the main thread after destroy returns.
        SdkRuntime.getInstance().getMainHandler().post(new zxa02(this, 18));
    }

    /**
     * Handles revenue events that arrive through onRevenuePaidBridge. It records the revenue on
     * the base class and reports it against the current placement.
     */
    private void handleAdExpanded(MaxAd maxAd) {
        AdSdkLog.d("OxMaxMrecAd", "onAdExpanded");
        recordRevenuePaid();
        AdEventReporter.reportRevenue(maxAd, currentPlacement);
    }

    public static String getAdUnitId(MaxMrecAd maxMrecAd) {
        return maxMrecAd.adUnitId;
    }

    private void destroyAdView() {
        MaxAdView maxAdView = this.maxAdView;
        if (maxAdView != null) {
            maxAdView.setRevenueListener(null);
            // Listeners are detached before destroy so MAX callbacks no longer reach this object
            // once it is torn down.
            maxAdView.setListener(null);
            maxAdView.destroy();
            this.maxAdView = null;
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void hide() {
        MaxAdView maxAdView = this.maxAdView;
        if (maxAdView != null) {
            // Hiding leaves the view attached to its parent; it only sets GONE and pauses refresh.
            // show can later re-parent the view and make it visible again.
            maxAdView.setVisibility(View.GONE);
            pauseAutoRefresh();
        }
    }

    @Override
    public void startAutoRefresh() {
        this.autoRefreshEnabled = true;
        MaxAdView maxAdView = this.maxAdView;
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }

    @Override
    public void stopAutoRefresh() {
        this.autoRefreshEnabled = false;
        pauseAutoRefresh();
    }

    public final void pauseAutoRefresh() {
        MaxAdView maxAdView = this.maxAdView;
        if (maxAdView != null) {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
        }
    }

    @Override
    public void show(ViewGroup viewGroup, String placement) {
        OxError createError;
        String reason;
        MaxAdView maxAdView = this.maxAdView;
        if (maxAdView == null || viewGroup == null) {
            trackShowAttempt(placement, "AdView is null or AdContainer is null");
            createError = OxError.createError(23);
        } else {
            // Readiness only sets the reason that gets tracked. A not-ready ad still goes on to
            // the memory check and the display steps below.
            if (isReady()) {
                reason = null;
            } else {
                reason = "Ad Not Ready";
            }
            trackShowAttempt(placement, reason);
            // When the remote-config memory limit for MREC is reached, nothing is displayed: the
            // limit is reported and the show fails with code 21.
            if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.MREC)) {
                AdEventReporter.reportMemoryLimitReached(getAdInfo(), placement);
                createError = OxError.createError(21);
            } else {
                if (this.autoRefreshEnabled) {
                    maxAdView.startAutoRefresh();
                }
                maxAdView.setVisibility(View.VISIBLE);
                // An Android view can have only one parent, so the ad view is detached from any
                // earlier container first. Otherwise addView would throw IllegalStateException.
                ViewParent parent = maxAdView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(maxAdView);
                }
                // The container is emptied so the MREC becomes its only child. markShown is
                // recorded just before the view is attached.
                viewGroup.removeAllViews();
                super.markShown();
                viewGroup.addView(maxAdView);
                return;
            }
        }
        notifyAdFailed(createError);
    }
}

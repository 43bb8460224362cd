/*
 * Adapts a Google Mobile Ads AdView to BaseBannerAd. The constructor installs an AdListener that
 * forwards clicks, closes and impressions to the base notify methods and reports loads with the
 * mediation adapter name. It also installs a paid-event listener that reports revenue. show checks
 * readiness and the banner memory limit, then moves the AdView into the given container. hide,
 * startAutoRefresh and stopAutoRefresh change visibility and pause or resume the view, and
 * autoRefresh decides whether show resumes it.
 */
package com.adsdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.zxa02;

import com.adsdk.android.ads.banner.BaseBannerAd;
import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

public class AdMobBannerAd extends BaseBannerAd {
    public AdView adView;

    /**
     * Starts true; only stopAutoRefresh clears it and only startAutoRefresh sets it again, and
     * show resumes the view only while it is true.
     */
    public boolean autoRefresh = true;

    public AdMobBannerAd(AdUnit adUnit, final AdView view) {
        super(adUnit);
        this.adView = view;
        view.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdSdkLog.d("OxAdmobBannerAd", "onAdClicked");
                callSuperOnAdClicked(AdMobBannerAd.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdSdkLog.d("OxAdmobBannerAd", "onAdClosed");
                callSuperOnAdClosed(AdMobBannerAd.this);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdSdkLog.d("OxAdmobBannerAd", "onAdImpression");
                callSuperOnAdImpression(AdMobBannerAd.this);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdSdkLog.d("OxAdmobBannerAd", "onAdLoaded");
                String mediationAdapter = null;
                // getResponseInfo can return null, in which case the load is reported with a null
                // adapter name.
                ResponseInfo responseInfo = view.getResponseInfo();
                if (responseInfo != null) {
                    mediationAdapter = responseInfo.getMediationAdapterClassName();
                }

                AdEventReporter.reportLoaded(AdMobBannerAd.this.getAdUnit(), getAdUnitName(AdMobBannerAd.this), 0L, null, mediationAdapter, null, 0, 0L, null, 0.0D);
            }
        });
        // Paid events are routed through the static bridge into onAdRevenue.
        adView.setOnPaidEventListener(adValue -> callOnAdRevenue(this, adValue));
    }

    private void onAdRevenue(AdValue adValue) {
        AdSdkLog.d("OxAdmobBannerAd", "onOxAdRevenue");
        callSuperOnPaidEvent(this);

        // adUnitId, placement and loadInfo are inherited fields of the base banner.
        AdEventReporter.reportRevenue(adUnitId, AdFormat.BANNER, placement, adValue, loadInfo);
    }

    public final void pauseAutoRefresh() {
        AdSdkLog.d("OxAdmobBannerAd", "internalStopAutoRefresh");
        if (adView != null) {
            adView.pause();
        }

    }

    /**
     * Listeners are detached before destroy so no callback reaches this object afterwards. An
     * exception is only printed and adView is still nulled, after which show takes the error path
     * with code 23 and hide returns early.
     */
    private void destroyAdView() {
        if (adView != null) {
            try {
                adView.setAdListener((AdListener) null);
                adView.setOnPaidEventListener(null);
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            adView = null;
        }

    }

    @Override
    public void show(ViewGroup vg, final String adUnitName) {
        if (adView != null && vg != null) {
            // A not-ready ad is still shown; the reason only goes to onShowRequested.
            String reason = isReady() ? null : "Ad Not Ready";
            onShowRequested(adUnitName, reason);

            // Over the banner memory limit the show fails with code 21 and the view stays where it
            // was.
            if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.BANNER)) {
                AdEventReporter.reportMemoryLimitReached(this.getAdUnit(), adUnitName);

                OxError error = OxError.createError(21);
                callSuperOnFail(this, error);
                return;
            }

            if (autoRefresh) {
                adView.resume();
            }

            adView.setVisibility(View.VISIBLE);
            // A View can have only one parent, so it is detached from any previous container
            // first; addView would otherwise throw IllegalStateException.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }

            // The container is emptied and markShown runs before the view is attached.
            vg.removeAllViews();
            super.markShown();
            vg.addView(adView);

        } else {
            onShowRequested(adUnitName, "AdView is null or AdContainer is null");
            callSuperOnError(this, OxError.createError(23));
        }
    }

// ---- Bridge methods for inner classes ----
    public static void callSuperOnAdClicked(AdMobBannerAd outerInstance) { outerInstance.notifyAdClicked(); }
    public static void callSuperOnAdClosed(AdMobBannerAd outerInstance) { outerInstance.notifyAdClosed(); }
    public static void callSuperOnAdImpression(AdMobBannerAd outerInstance) { outerInstance.notifyAdImpression(); }
    public static void callSuperOnPaidEvent(AdMobBannerAd outerInstance) { outerInstance.notifyAdRevenue(); }
    public static void callOnAdRevenue(AdMobBannerAd outerInstance, AdValue adValue) { outerInstance.onAdRevenue(adValue); }
    public static void callDestroy(AdMobBannerAd outerInstance) { outerInstance.destroyAdView(); }
    public static void callSuperOnError(AdMobBannerAd outerInstance, OxError value) { outerInstance.notifyShowFailed(value); }
    public static String getAdUnitName(AdMobBannerAd outerInstance) { return outerInstance.adUnitName; }
    @Override
    public boolean isReady() { return super.isReady(); }
    public static void callSuperOnFail(AdMobBannerAd outerInstance, OxError value) { outerInstance.notifyShowFailed(value); }

    @Override
    public void release() {
        super.release();
        AdSdkLog.d("OxAdmobBannerAd", "doRelease");
        SdkRuntime.getInstance().getBackgroundHandler().post(new zxa02(this,8));
    }

    @Override
    public void hide() {
        if(adView == null) return;
        adView.setVisibility(View.GONE);
        // autoRefresh is left untouched, so the next show resumes refreshing if it was on.
        pauseAutoRefresh();
    }

    @Override
    public void startAutoRefresh() {
        AdSdkLog.d("OxAdmobBannerAd", "startAutoRefresh");
        this.autoRefresh = true;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void stopAutoRefresh() {
        AdSdkLog.d("OxAdmobBannerAd", "stopAutoRefresh");
        this.autoRefresh = false;
        pauseAutoRefresh();
    }
}

/*
 * Wraps a Google Mobile Ads AdView so that the SDK's base MREC class can place it in a container,
 * pause and resume its refresh, and release it. The constructor installs an ad listener and a
 * paid-event listener. The ad listener forwards clicks, closes and impressions to the base notify
 * methods and reports each load; revenue from the paid-event listener reaches reportRevenue
 * through dispatchRevenue. The autoRefresh flag ties showInContainer, startAutoRefresh and
 * stopAutoRefresh together: showing resumes the view only while the flag is set, and hiding pauses
 * the view without touching the flag. release posts the view's destruction to the SDK handler;
 * after that adView is null and showInContainer fails with code 23.
 */
package com.adsdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.zxa02;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.mrec.BaseMrecAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

import app.ads.AdCallbackDispatcher;

public class AdmobMrecAd extends BaseMrecAd {
    public AdView adView;
    /**
     * Starts true, so the first show resumes the view unless stopAutoRefresh ran before it.
     */
    public boolean autoRefresh = true;

    // Entry points used by the posted task and the paid-event listener.
    public static void doRelease(AdmobMrecAd ad) {
        ad.destroyAdView();
    }

    public static void dispatchRevenue(AdmobMrecAd ad, AdValue value) {
        ad.reportRevenue(value);
    }

    public AdmobMrecAd(AdUnit adUnit, final AdView view) {
        super(adUnit);

        this.adView = view;
        view.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdSdkLog.d("OxAdmobMrecAd", "onAdClicked");
                AdmobMrecAd.this.notifyClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdSdkLog.d("OxAdmobMrecAd", "onAdClosed");
                AdmobMrecAd.this.notifyClosed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdSdkLog.d("OxAdmobMrecAd", "onAdImpression");
                AdmobMrecAd.this.notifyImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdSdkLog.d("OxAdmobMrecAd", "onAdLoaded");

                ResponseInfo responseInfo = view.getResponseInfo();
                String sourceTag = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                // The mediation adapter class name is the only load detail passed on, and it is
                // null when the view has no response info. The remaining arguments are fixed zeros
                // and nulls.
                AdEventReporter.trackLoaded(AdmobMrecAd.this.getAdUnitId(), AdmobMrecAd.this.requestId, 0L, null, sourceTag, null, 0, 0L, null, 0.0);
            }
        });
        this.adView.setOnPaidEventListener(new AdCallbackDispatcher(this, 4));
    }

    private void destroyAdView() {
        if (adView != null) {
            // Failures while destroying are printed rather than thrown, so the reference below is
            // still cleared.
            try {
                adView.setAdListener(null);
                adView.setOnPaidEventListener(null);
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            adView = null;
        }
    }

    public final void pauseAdView() {
        AdSdkLog.d("OxAdmobMrecAd", "internalStopAutoRefresh");
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void hide() {
        if (adView == null) {
            return;
        }

        // A hidden view is also paused. autoRefresh is left as it is, so a later showInContainer
        // resumes refreshing if the flag was on.
        adView.setVisibility(View.GONE);
        pauseAdView();
    }

    @Override
    public void release() {
        super.release();

        AdSdkLog.d("OxAdmobMrecAd", "doRelease");
        SdkRuntime.getInstance().getHandler().post(new zxa02(this, 11));
    }

    private void reportRevenue(AdValue value) {
        AdSdkLog.d("OxAdmobMrecAd", "onOxAdRevenue");
        super.notifyRevenuePaid();

        AdEventReporter.trackRevenue(this.adUnit, AdFormat.MREC, placement, value, this.adInfo);
    }

    @Override
    public void showInContainer(ViewGroup adContainer, String reason) {
        if (adView != null && adContainer != null) {
            // Readiness only changes the reason that is tracked; the show goes ahead either way.
            trackShowAttempt(reason, isReady() ? null : "Ad Not Ready");

            // The memory check comes after the attempt is tracked, so a refused show is still
            // recorded as an attempt before failing with 21.
            if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.MREC)) {
                AdEventReporter.trackMemoryLimitReached(this.getAdUnitId(), reason);
                super.notifyDisplayFailed(OxError.createError(21));
                return;
            }

            if (autoRefresh) {
                adView.resume();
            }

            adView.setVisibility(View.VISIBLE);

            // A View can have only one parent, so it is detached from any earlier container before
            // addView; otherwise Android throws IllegalStateException.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }

            // Clearing the container first leaves the ad as its only child.
            adContainer.removeAllViews();
            super.markShowing();
            adContainer.addView(adView);
            return;
        }

        // Reached when the view has been released or no container was given.
        trackShowAttempt(reason, "AdView is null or AdContainer is null");
        super.notifyDisplayFailed(OxError.createError(23));
    }

    @Override
    public void startAutoRefresh() {
        AdSdkLog.d("OxAdmobMrecAd", "startAutoRefresh");
        // Setting the flag also makes later showInContainer calls resume the view.
        this.autoRefresh = true;

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void stopAutoRefresh() {
        AdSdkLog.d("OxAdmobMrecAd", "stopAutoRefresh");
        this.autoRefresh = false;

        // Unlike hide, this also clears the flag, so a later show leaves the view paused until
        // startAutoRefresh runs.
        pauseAdView();
    }
}

package com.adsdk.android.ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;

/**
 * A loaded native ad of one network. The manager gives it the view binder and listener of a show;
 * the network's wrapper renders it and reports its events here, and they go on to the listener.
 */
public abstract class BaseNativeAd extends AdItem {
    public final String adUnitId;
    public Context context;
    public ViewBinder viewBinder;
    public String placement;
    public String currentPlacement;
    public String adInfo;
    public String revenueExtras;
    public boolean shown;
    public OxNativeAdListener listener;

    public BaseNativeAd(AdUnit adUnit) {
        super(adUnit);
        this.adUnitId = adUnit.getName();
        this.context = ContextProvider.appContext;
    }

    /**
     * Renders the ad into the container (posted on the SDK's handler by the manager).
     */
    public static void render(BaseNativeAd ad, ViewGroup container, String placement) {
        ad.show(container, placement);
    }

    public abstract void show(ViewGroup container, String placement);

    public abstract void hide();

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void setListener(OxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * A native ad is ready until it has been shown once or has expired.
     */
    @Override
    public boolean isReady() {
        return !shown && !isExpired();
    }

    /**
     * Where the network releases its ad.
     */
    public void destroy() {
    }

    @Override
    public void release() {
        super.release();
        destroy();
    }

    /**
     * Records a show request for the placement; reason is why it cannot show, or null.
     */
    public void reportShowResult(String placement, String reason) {
        this.placement = placement;
        this.currentPlacement = placement;
        AdEventReporter.report(adUnit, placement, reason);
    }

    public void trackShowAttempt(String placement, String reason) {
        reportShowResult(placement, reason);
    }

    public void onShowStart() {
        shown = true;
    }

    public void markShown() {
        onShowStart();
    }

    public void notifyDisplayed() {
        if (listener != null) {
            listener.onAdDisplayed(adUnitId, adInfo);
        }
    }

    public void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked(adUnitId, adInfo);
        }
    }

    public void notifyClosed() {
        if (listener != null) {
            listener.onAdClosed(adUnitId, adInfo);
        }
    }

    public void onDisplayFailed(OxError error) {
        if (listener != null) {
            listener.onAdDisplayFailed(adUnitId, adInfo, error);
        }
    }

    public void notifyAdFailed(OxError error) {
        onDisplayFailed(error);
    }

    public void onRevenuePaid() {
        if (listener != null) {
            listener.onAdRevenue(adUnitId, adInfo);
        }
    }

    public void recordRevenuePaid() {
        onRevenuePaid();
    }
}

package com.adsdk.android.ads.banner;

import android.view.ViewGroup;

import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;

/**
 * A loaded banner of one network. The network's wrapper shows it and reports its events here; they
 * go on to the listener that the manager set for the show.
 */
public abstract class BaseBannerAd extends AdItem {
    public final String adUnitId;
    /**
     * The placement of the current show.
     */
    public String adUnitName;
    public String placement;
    public String requestId;
    public String adInfo;
    public String loadInfo;
    public boolean shown;
    public OxBannerAdListener listener;

    public BaseBannerAd(AdUnit adUnit) {
        super(adUnit);
        this.adUnitId = adUnit.getName();
        this.requestId = adUnit.getName();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(OxBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * A banner stays ready until it expires; it can be shown again after a hide.
     */
    @Override
    public boolean isReady() {
        return !isExpired();
    }

    public abstract void show(ViewGroup container, String placement);

    public abstract void hide();

    public abstract void startAutoRefresh();

    public abstract void stopAutoRefresh();

    /**
     * Where the network releases its view.
     */
    public void doRelease() {
    }

    @Override
    public void release() {
        super.release();
        doRelease();
    }

    /**
     * Loaded while memory is short: the banner stops refreshing, so that no further view loads.
     */
    public void onMemoryLimitReached() {
        stopAutoRefresh();
    }

    /**
     * Records a show request for the placement; reason is why it cannot show, or null.
     */
    public void onShowRequested(String placement, String reason) {
        this.placement = placement;
        this.adUnitName = placement;
        AdEventReporter.report(adUnit, placement, reason);
    }

    public void reportShow(String placement, String reason) {
        onShowRequested(placement, reason);
    }

    public void markShown() {
        shown = true;
    }

    public void notifyAdShown() {
        markShown();
    }

    public void notifyAdDisplayed() {
        if (listener != null) {
            listener.onAdDisplayed(adUnitId, adInfo);
        }
    }

    public void notifyAdImpression() {
        notifyAdDisplayed();
    }

    public void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked(adUnitId, adInfo);
        }
    }

    public void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed(adUnitId, adInfo);
        }
    }

    public void notifyAdRevenue() {
        if (listener != null) {
            listener.onAdRevenue(adUnitId, adInfo);
        }
    }

    public void notifyRevenuePaid() {
        notifyAdRevenue();
    }

    public void notifyShowFailed(OxError error) {
        if (listener != null) {
            listener.onAdDisplayFailed(adUnitId, adInfo, error);
        }
    }
}

package com.adsdk.android.ads.mrec;

import android.view.ViewGroup;

import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;

/**
 * A loaded MREC (300x250 banner) of one network. No app screen shows MRECs, so its events are only
 * logged.
 */
public abstract class BaseMrecAd extends AdItem {
    private static final String TAG = "OxMrecAd";

    public final String adUnitId;
    public String placement;
    public String currentPlacement;
    public String requestId;
    public String adInfo;
    public boolean shown;

    public BaseMrecAd(AdUnit adUnit) {
        super(adUnit);
        this.adUnitId = adUnit.getName();
        this.requestId = adUnit.getName();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdInfo() {
        return adInfo;
    }

    /**
     * An MREC stays ready until it expires.
     */
    @Override
    public boolean isReady() {
        return !isExpired();
    }

    public void show(ViewGroup container, String placement) {
        showInContainer(container, placement);
    }

    public void showInContainer(ViewGroup container, String placement) {
    }

    public abstract void hide();

    public abstract void startAutoRefresh();

    public abstract void stopAutoRefresh();

    /**
     * Where the network releases its view.
     */
    public void destroy() {
    }

    @Override
    public void release() {
        super.release();
        destroy();
    }

    /**
     * Loaded while memory is short: the MREC stops refreshing, so that no further view loads.
     */
    public void onMemoryLimitReached() {
        stopAutoRefresh();
    }

    /**
     * Records a show request for the placement; reason is why it cannot show, or null.
     */
    public void trackShowAttempt(String placement, String reason) {
        this.placement = placement;
        this.currentPlacement = placement;
        AdEventReporter.report(adUnit, placement, reason);
    }

    public void markShowing() {
        shown = true;
    }

    public void markShown() {
        markShowing();
    }

    public void notifyImpression() {
        AdSdkLog.d(TAG, "Displayed " + adUnitId);
    }

    public void notifyAdDisplayed() {
        notifyImpression();
    }

    public void notifyClicked() {
        AdSdkLog.d(TAG, "Clicked " + adUnitId);
    }

    public void notifyAdClicked() {
        notifyClicked();
    }

    public void notifyClosed() {
        AdSdkLog.d(TAG, "Closed " + adUnitId);
    }

    public void notifyAdHidden() {
        notifyClosed();
    }

    public void notifyDisplayFailed(OxError error) {
        AdSdkLog.d(TAG, "Display failed " + adUnitId + ": " + error);
    }

    public void notifyAdFailed(OxError error) {
        notifyDisplayFailed(error);
    }

    public void notifyRevenuePaid() {
        AdSdkLog.d(TAG, "Revenue paid " + adUnitId);
    }

    public void recordRevenuePaid() {
        notifyRevenuePaid();
    }
}

package com.adsdk.android.ads.openads;

import android.app.Activity;

import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;

/**
 * A loaded app-open ad of one network. The network's wrapper shows it and reports its events
 * here; they go on to the listener that the manager set for the show.
 */
public abstract class BaseOpenAds extends AdItem {
    public final String adUnitId;
    public String placement;
    public String currentPlacement;
    public String adInfo;
    public String revenueExtras;
    public boolean shown;
    public OxOpenAdsListener listener;

    public BaseOpenAds(AdUnit adUnit) {
        super(adUnit);
        this.adUnitId = adUnit.getName();
    }

    /**
     * Shows the ad over the activity (posted on the SDK's handler by the manager).
     */
    public static void show(BaseOpenAds ad, Activity activity, String placement) {
        ad.show(activity, placement);
    }

    public abstract void show(Activity activity, String placement);

    public void setListener(OxOpenAdsListener listener) {
        this.listener = listener;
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

    public void onDisplayed() {
        if (listener != null) {
            listener.onAdDisplayed(adUnitId, adInfo);
        }
    }

    public void notifyAdDisplayed() {
        onDisplayed();
    }

    public void onClicked() {
        if (listener != null) {
            listener.onAdClicked(adUnitId, adInfo);
        }
    }

    public void notifyAdClicked() {
        onClicked();
    }

    public void onClosed() {
        if (listener != null) {
            listener.onAdClosed(adUnitId, adInfo);
        }
    }

    public void notifyAdHidden() {
        onClosed();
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

package com.adsdk.android.ads.interstitial;

import android.app.Activity;

import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;

/**
 * A loaded interstitial of one network. The network's wrapper shows it and reports its events
 * here; they go on to the listener that the manager set for the show.
 */
public abstract class BaseInterstitialAd extends AdItem {
    public final String adUnitId;
    public String placement;
    public String adInfo;
    public boolean showing;
    public OxInterstitialAdListener listener;

    public BaseInterstitialAd(AdUnit adUnit) {
        super(adUnit);
        this.adUnitId = adUnit.getName();
    }

    /**
     * Shows the ad over the activity (posted on the SDK's handler by the manager).
     */
    public static void show(BaseInterstitialAd ad, Activity activity, String placement) {
        ad.show(activity, placement);
    }

    public abstract void show(Activity activity, String placement);

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(OxInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void markShowing() {
        showing = true;
    }

    public void notifyAdShown() {
        markShowing();
    }

    /**
     * Where the network releases its ad.
     */
    public void doRelease() {
    }

    @Override
    public void release() {
        super.release();
        doRelease();
    }

    /**
     * Records a show request for the placement; reason is why it cannot show, or null.
     */
    public void trackShowAttempt(String placement, String reason) {
        this.placement = placement;
        AdEventReporter.report(adUnit, placement, reason);
    }

    public void reportShow(String placement, String reason) {
        trackShowAttempt(placement, reason);
    }

    public void notifyDisplayed() {
        if (listener != null) {
            listener.onAdDisplayed(adUnitId, adInfo);
        }
    }

    public void notifyAdDisplayed() {
        notifyDisplayed();
    }

    public void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked(adUnitId, adInfo);
        }
    }

    public void notifyAdClicked() {
        notifyClicked();
    }

    public void notifyClosed() {
        showing = false;
        if (listener != null) {
            listener.onAdClosed(adUnitId, adInfo);
        }
    }

    public void notifyAdHidden() {
        notifyClosed();
    }

    public void notifyDisplayFailed(OxError error) {
        showing = false;
        if (listener != null) {
            listener.onAdDisplayFailed(adUnitId, adInfo, error);
        }
    }

    public void notifyShowFailed(OxError error) {
        notifyDisplayFailed(error);
    }

    public void notifyRevenuePaid() {
        if (listener != null) {
            listener.onAdRevenue(adUnitId, adInfo);
        }
    }
}

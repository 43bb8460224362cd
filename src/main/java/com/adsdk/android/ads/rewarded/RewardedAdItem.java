package com.adsdk.android.ads.rewarded;

import android.app.Activity;

import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;

/**
 * A loaded rewarded ad of one network. No app screen shows rewarded ads, so its events are only
 * logged.
 */
public abstract class RewardedAdItem extends AdItem {
    private static final String TAG = "OxRewardedAd";

    public final String adUnitId;
    public String placement;
    public String adInfo;
    public String revenueExtras;
    public boolean userRewarded;
    public boolean shown;

    public RewardedAdItem(AdUnit adUnit) {
        super(adUnit);
        this.adUnitId = adUnit.getName();
    }

    /**
     * Shows the ad over the activity (posted on the SDK's handler by the manager).
     */
    public static void show(RewardedAdItem ad, String placement, Activity activity) {
        ad.show(activity, placement);
    }

    public void show(Activity activity, String placement) {
        showAd(activity, placement);
    }

    public void showAd(Activity activity, String placement) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Records a show request for the placement; reason is why it cannot show, or null.
     */
    public void reportShowResult(String placement, String reason) {
        this.placement = placement;
        AdEventReporter.report(adUnit, placement, reason);
    }

    public void onShowStart() {
        shown = true;
    }

    public void onBeforeShow() {
        onShowStart();
    }

    public void onDisplayed() {
        AdSdkLog.d(TAG, "Displayed " + adUnitId);
    }

    public void notifyDisplayed() {
        onDisplayed();
    }

    public void onClicked() {
        AdSdkLog.d(TAG, "Clicked " + adUnitId);
    }

    public void notifyClicked() {
        onClicked();
    }

    public void onClosed() {
        AdSdkLog.d(TAG, "Closed " + adUnitId);
    }

    public void notifyHidden() {
        onClosed();
    }

    public void onRewarded() {
        userRewarded = true;
        AdSdkLog.d(TAG, "Rewarded " + adUnitId);
    }

    public void notifyRewarded() {
        onRewarded();
    }

    public void onDisplayFailed(OxError error) {
        AdSdkLog.d(TAG, "Display failed " + adUnitId + ": " + error);
    }

    public void notifyShowFailed(OxError error) {
        onDisplayFailed(error);
    }

    public void onRevenuePaid() {
        AdSdkLog.d(TAG, "Revenue paid " + adUnitId);
    }

    public void notifyRevenuePaid() {
        onRevenuePaid();
    }
}

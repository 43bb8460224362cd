/*
 * Adapts a MaxRewardedAd to the SDK's RewardedAdItem. The constructor routes the ad's revenue and
 * lifecycle callbacks into the base class's notify methods, showAd checks network, readiness and
 * the remote memory limit before showing, and release detaches and destroys the ad. A reward comes
 * either from onUserRewarded or, on hide, from a fallback that needs playback to have started at
 * least 15 seconds earlier. userRewarded and lastStartTime link these callbacks and are reset on
 * each show.
 */
package com.adsdk.core;

import android.app.Activity;
import android.os.SystemClock;

import app.ads.AdCallbackDispatcher;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.rewarded.RewardedAdItem;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

public class MaxRewardAdWrapper extends RewardedAdItem {

    public MaxRewardedAd rewardedAd;
    /**
     * Uptime in ms when the rewarded video started; 0 means no start since the last showAd, which
     * turns off the hide fallback.
     */
    public long lastStartTime = 0;

    public MaxRewardAdWrapper(AdUnit adUnit, MaxRewardedAd maxRewardedAd) {
        super(adUnit);
        this.rewardedAd = maxRewardedAd;

        // Revenue callbacks go to an AdCallbackDispatcher built with this wrapper.
        this.rewardedAd.setRevenueListener(new AdCallbackDispatcher(this, 13));

        this.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AdSdkLog.d("OxMaxRewardAd", "onAdLoaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdSdkLog.d("OxMaxRewardAd", "onAdDisplayed");
                notifyDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdSdkLog.d("OxMaxRewardAd", "onAdHidden");
                // 未收到奖励回调但视频已播放满15秒时，同样发放奖励
                if (!userRewarded && lastStartTime > 0 && (SystemClock.uptimeMillis() - lastStartTime >= TimeUnit.SECONDS.toMillis(15))) {
                    notifyRewarded();
                }
                
                // Runs after any fallback reward, so listeners get the reward before the hide.
                notifyHidden();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdSdkLog.d("OxMaxRewardAd", "onAdClicked");
                notifyClicked();
            }

            // Load failures are only logged; no notify method is called.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdSdkLog.d("OxMaxRewardAd", "onAdLoadFailed");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdSdkLog.d("OxMaxRewardAd", "onAdDisplayFailed");
                // The MAX error code and message are wrapped in an OxError of type Adapter.
                notifyShowFailed(new OxError(error.getCode(), error.getMessage(), OxError.ErrorType.Adapter));
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                AdSdkLog.d("OxMaxRewardAd", "onRewardedVideoStarted");
                lastStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                AdSdkLog.d("OxMaxRewardAd", "onRewardedVideoCompleted");
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                AdSdkLog.d("OxMaxRewardAd", "onUserRewarded");
                // Setting the flag before notifying keeps the hide fallback from granting a second
                // reward.
                userRewarded = true;

                notifyRewarded();
            }
        });
    }

    @Override
    public boolean isReady() {
        // Ready needs a live ad that MAX reports ready, a network, and an item not past its
        // expiry.
        return rewardedAd != null && rewardedAd.isReady() && NetworkState.isNetworkAvailable() && !isExpired();
    }

    @Override
    public void release() {
        // The base release runs the adapter's onCleanup first; listeners are then detached before
        // destroy, and nulling the field makes isReady false and lets a second release skip this
        // block.
        super.release();
        if (rewardedAd != null) {
            rewardedAd.setRevenueListener(null);
            rewardedAd.setListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    private void onRevenuePaid(MaxAd maxAd) {
        AdSdkLog.d("OxMaxRewardAd", "onAdRevenuePaid");
        notifyRevenuePaid();
        // Reports the paid revenue together with this item's bidId.
        AdEventReporter.reportRevenuePaid(maxAd, bidId);
    }

    public static void callRevenuePaid(MaxAd maxAd, MaxRewardAdWrapper wrapper) {
        wrapper.onRevenuePaid(maxAd);
    }

    @Override
    public void showAd(Activity activity, String extraJson) {
        // The extra string is handed to MAX as the placement argument of showAd.
        String location = extraJson;
        
        // Checks run in this order, so with no network that error is sent even if the ad is also
        // not ready.
        if (!NetworkState.isNetworkAvailable()) {
            onLoadError(location, "Network unavailable");
            notifyShowFailed(OxError.createError(6));
        } else if (!isReady()) {
            onLoadError(location, "Ad Not Ready");
            notifyShowFailed(OxError.createError(22));
        } else if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.REWARDED)) {
            AdEventReporter.reportMemoryLimitReached(getAdUnit(), location);
            notifyShowFailed(OxError.createError(21));
        } else {
            // Reward state is reset for each show, so a previous show's reward or start time
            // cannot set off the fallback.
            userRewarded = false;
            lastStartTime = 0;
            onLoadError(location, null);
            onBeforeShow();
            rewardedAd.showAd(location);
        }
    }
}

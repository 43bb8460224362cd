/*
 * Serves as both the paid-event and the reward listener for one Google Mobile Ads rewarded ad. It
 * forwards revenue values and earned reward items to static helpers on AdmobRewardedAd, each time
 * passing the wrapped ad it was built with.
 */
package com.adsdk.core;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedAdListener implements OnUserEarnedRewardListener, OnPaidEventListener {
    public final AdmobRewardedAd rewardedAd;

    public RewardedAdListener(AdmobRewardedAd admobRewardedAd) {
        this.rewardedAd = admobRewardedAd;
    }

    public final void onPaidEvent(AdValue adValue) {
        AdmobRewardedAd.reportRevenue(this.rewardedAd, adValue);
    }

    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdmobRewardedAd.callReward(this.rewardedAd, rewardItem);
    }
}

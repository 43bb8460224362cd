package com.adsdk.android.ads.rewarded;

/**
 * <h1> RewardedAdListener </h1>
 * Listener of events that are automatically sent back when the Rewarded Ad status changes.
 * <p>
 * with special:
 * {@link #onRewardedVideoStarted()}，{@link #onRewardedVideoCompleted()}，{@link #onUserRewarded(AdReward)}
 */
public abstract class RewardedAdListener extends com.adsdk.android.ads.base.AdListener {

    public void onRewardedVideoStarted() { }
    public void onUserRewarded(AdReward adReward) { }
    public void onRewardedVideoCompleted() { }
}

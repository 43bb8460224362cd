/*
 * Adapts a loaded Google Mobile Ads rewarded ad to the SDK's RewardedAdItem lifecycle. Full-screen
 * callbacks map to the base clicked, closed, display-failed and displayed hooks. Paid events go to
 * reportRevenue, and the earned-reward callback passed at show time goes to handleReward. show
 * posts to the SDK runtime handler, where showAd checks the network, readiness and the remote
 * memory limit before calling the ad's show. Static helpers let outside code drive the same
 * private paths.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.rewarded.RewardedAdItem;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdmobRewardedAd extends RewardedAdItem {

    /**
     * Null after release, which makes isReady return false.
     */
    public RewardedAd rewardedAd;

    /**
     * Static pass-throughs into the private instance methods of the same names.
     */
    public static void reportRevenue(AdmobRewardedAd ad, AdValue value) {
        ad.reportRevenue(value);
    }

    public static void callReward(AdmobRewardedAd ad, RewardItem item) {
        ad.handleReward(item);
    }

    public static void showAd(AdmobRewardedAd ad, String action, Activity activity) {
        ad.showAd(action, activity);
    }

    public AdmobRewardedAd(AdUnit adUnit, RewardedAd rewardedAd) {
        super(adUnit);
        this.rewardedAd = rewardedAd;
        this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdSdkLog.d("OxAdmobRewardAd", "onOxAdClicked");
                onClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdSdkLog.d("OxAdmobRewardAd", "onOxAdClosed");
                onClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdSdkLog.d("OxAdmobRewardAd", "onOxAdDisplayFailed");
                onDisplayFailed(new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AdSdkLog.d("OxAdmobRewardAd", "onOxAdDisplay");
                onDisplayed();
            }
        });
        this.rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                reportRevenue(adValue);
            }
        });
    }

    @Override
    public boolean isReady() {
        // Besides a live, unexpired ad, readiness needs a network connection at the moment of the
        // call.
        return rewardedAd != null && NetworkState.isNetworkAvailable() && !isExpired();
    }

    private void reportRevenue(AdValue value) {
        AdSdkLog.d("OxAdmobRewardAd", "onOxAdRevenue");
        onRevenuePaid();
        AdEventReporter.reportAdRevenue(adUnit, AdFormat.REWARDED, placement, value, revenueExtras);
    }

    /**
     * The RewardItem's type and amount are not read; any earned reward just triggers onRewarded.
     */
    private void handleReward(RewardItem item) {
        onRewarded();
    }

    @Override
    public void show(final Activity activity, final String action) {
        // All checks and the display run later on the handler, so a failure is also reported
        // asynchronously.
        SdkRuntime.getInstance().getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        showAd(action, activity);
                    }
                }
        );
    }

    private void showAd(String action, Activity activity) {
        // isReady checks the network too, but this check comes first so the reported reason is
        // "Network unavailable" rather than "Ad Not Ready".
        if (NetworkState.isNetworkAvailable() == false) {
            reportShowResult(action, "Network unavailable");
            onDisplayFailed(new OxError(21, "Memory limit reached", OxError.ErrorType.OxSdk));
            return;
        }

        if (isReady() == false) {
            reportShowResult(action, "Ad Not Ready");
            onDisplayFailed(new OxError(21, "Memory limit reached", OxError.ErrorType.OxSdk));
            return;
        }

        // Memory-limit failures are reported through reportMemoryLimit, not reportShowResult.
        if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.REWARDED)) {
            AdEventReporter.reportMemoryLimit(getAdUnitId(), action);
            onDisplayFailed(new OxError(21, "Memory limit reached", OxError.ErrorType.OxSdk));
            return;
        }

        // The show is recorded as successful before the ad's own show call, so a later failure to
        // go full screen arrives through onAdFailedToShowFullScreenContent.
        reportShowResult(action, null);
        onShowStart();
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                handleReward(rewardItem);
            }
        });
    }

    /**
     * Clears both listeners and drops the reference, swallowing exceptions; it runs on the handler
     * through release.
     */
    private void releaseRewardedAd(){
        if (rewardedAd != null) {
            try {
                rewardedAd.setFullScreenContentCallback(null);
                rewardedAd.setOnPaidEventListener(null);
            } catch (Exception e){
                e.printStackTrace();
            }
            rewardedAd = null;
        }
    }

    @Override
    public void release() {
        // The base release runs at once; the ad reference is cleared later on the handler.
        super.release();
        AdSdkLog.d("OxAdmobRewardAd", "doRelease");
        SdkRuntime.getInstance().getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        releaseRewardedAd();
                    }
                }
        );
    }
}

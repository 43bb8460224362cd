package com.adsdk.android.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.android.ads.FullScreenAdHelperActivity;
import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.android.ads.analytics.AdEventTracker;
import com.adsdk.android.ads.analytics.AdLogger;
import com.adsdk.android.ads.base.AdHelper;
import com.adsdk.android.ads.base.IFullScreenAd;
import com.safedk.android.utils.Logger;

/**
 * <h1> OxRewardedAdHelper </h1>
 * This class is the parent class of each advertising platform class, such as
 * <strong>{@link PrimaryRewardedAdHelper}</strong> <br>
 * This abstract class implements some methods in the {@link IFullScreenAd} interface.
 * Such: {@link #startHelperActivity(Context, String)} <br>
 * {@link #finishHelperActivity(Context, String)}
 * <p>
 * This class is an Adapter class for {@link PrimaryRewardedAdHelper} and
 * {@link SecondaryRewardedAdHelper}
 * <p>
 * This class is referenced in the {@link RewardedAdListener} callback.
 * <p>
 * All rewarded ads are created by {@link #createAd(Activity, String)} method.
 * All ad loads are preferably invoked by {@link #loadAd()}.
 * And then, {@link #showAd(String)} to display the ad, and call {@link #isReady()} to
 * determine if the ad is loaded. You can also callback the ad event through
 * {@link #setAdListener(RewardedAdListener)}.
 * <p>
 * Be sure to call the {@link #destroyAd()} method when needed. Like for activity's onDestroy.
 */
public abstract class OxRewardedAdHelper extends AdHelper implements IFullScreenAd {

    private static final String TAG = "OxRewardedAd";

    private RewardedAdListener mAdListener;
    public AdManager mInternalAdListener;
    public boolean mReload = true; // Reload when failed to load ads by default
    public boolean mIsReloadingInLoadFailed = false; // Whether it is reloading when the ad is Load Failed
    public boolean mIsReloadingInDisplayFailed = false; // Whether it is reloading when the ad is Display Failed

    public Handler mAdDisplayCallbackCheckHandler = new Handler(); // Used to detect if the ad Display Callback is normal, otherwise it will be forced to close its ad window.

    public OxRewardedAdHelper(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        mInternalAdListener = new AdManager() {
            @Override
            public void onAdLoaded(@NonNull final String adUnitId, @Nullable String placement, final long requestTime, @Nullable String networkPlacement, @Nullable final String networkName,
                          @Nullable String adFormat, final int precision, long loadTime, @Nullable String creativeId, double revenue) {
                AdLogger.log(TAG, "Ad loaded for " + adUnitId);
                mNetworkName = networkName;
                mCreativeId = creativeId;
                mAdStatus = "Ad load success";
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
                AdEventTracker.trackAdLoaded("rewarded", adUnitId, placement, requestTime, networkPlacement, networkName, adFormat, precision, loadTime, creativeId, revenue);
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, String errorInfo, @Nullable String detail, long loadTime) {
                AdLogger.log(TAG, "Ad failed to load for " + adUnitId + ", error info: " + errorInfo);
                mAdStatus = "Ad load failed";
                if (mAdListener != null && !mIsReloadingInLoadFailed) { // Do not call back while reloading
                    mAdListener.onAdLoadFailed(adUnitId, errorInfo);
                }
                AdEventTracker.trackAdLoadFailed("rewarded", mAdUnitId, detail, errorInfo, loadTime);
            }

            @Override
            public void onAdDisplayed(@NonNull String adUnitId, @Nullable String placement, @Nullable String networkPlacement, @Nullable String networkName, @Nullable String adFormat, int precision, long showTime, @Nullable String creativeId, double revenue) {
                AdLogger.log(TAG, "Ad displayed for " + adUnitId);
                mDisplayCalled = true;
                finishHelperActivityAndCancelTimer();
                mAdStatus = "Ad has already shown";
                mShowingTimestamp = System.currentTimeMillis();
                if (mAdListener != null) {
                    mAdListener.onAdDisplayed();
                }
                AdEventTracker.trackAdDisplayed("rewarded", mAdUnitId, placement, networkPlacement, networkName, adFormat, precision, showTime, creativeId, revenue);
            }

            @Override
            public void onAdDisplayFailed(@NonNull String adUnitId, @Nullable String errorInfo, @Nullable String placement, @Nullable String networkPlacement, @Nullable String networkName,
                          @Nullable String adFormat, int precision, @Nullable String creativeId, long showTime) {
                AdLogger.log(TAG, "Ad display failed for " + adUnitId + ", error info: " + errorInfo);
                finishHelperActivityAndCancelTimer();
                if (mAdListener != null && !mIsReloadingInDisplayFailed) { // Do not call back while reloading
                    mAdListener.onAdDisplayFailed(adUnitId, errorInfo);
                }
                AdEventTracker.trackAdDisplayFailed("rewarded", mAdUnitId, placement, networkPlacement, networkName, adFormat, precision, creativeId, errorInfo, showTime);
            }

            @Override
            public void onAdClicked(@NonNull String adUnitId, @Nullable String placement, @Nullable String networkPlacement, @Nullable String networkName, @Nullable String adFormat, int precision, @Nullable String creativeId, double revenue) {
                AdLogger.log(TAG, "Ad clicked for " + adUnitId);
                if (mAdListener != null) {
                    mAdListener.onAdClicked();
                }
                AdEventTracker.trackAdClicked("rewarded", mAdUnitId, placement, networkPlacement, networkName, adFormat, precision, creativeId, revenue);
            }

            @Override
            public void onAdClosed(@NonNull String adUnitId, @Nullable String placement, @Nullable String networkPlacement, @Nullable String networkName, @Nullable String adFormat, int precision, long showTime, @Nullable String creativeId, double revenue, long closeTime) {
                AdLogger.log(TAG, "Ad closed for " + adUnitId);
                finishHelperActivityAndCancelTimer();
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
                AdEventTracker.trackAdClosed("rewarded", mAdUnitId, placement, networkPlacement, networkName, adFormat, precision, showTime, creativeId, revenue, closeTime);
            }

            // On video started
            @Override
            public void onRewardedVideoStarted() {
                super.onRewardedVideoStarted();
                AdLogger.log(TAG, "onRewardedVideoStarted: " + adUnitId);
                if (mAdListener != null) {
                    mAdListener.onRewardedVideoStarted();
                }
            }

            // On play video complete
            @Override
            public void onRewardedVideoCompleted() {
                super.onRewardedVideoCompleted();
                AdLogger.log(TAG, "onRewardedVideoCompleted: " + adUnitId);
                if (mAdListener != null) {
                    mAdListener.onRewardedVideoCompleted();
                }
            }

            // On user rewarded
            @Override
            public void onUserRewarded(AdReward reward, @NonNull String adUnitId, @Nullable String placement, @Nullable String networkName, @Nullable String adFormat, int precision, @Nullable String creativeId, double revenue) {
                AdLogger.log(TAG, "onUserRewarded: " + adUnitId);
                if (mAdListener != null) {
                    mAdListener.onUserRewarded(reward);
                }
                AdEventTracker.trackUserRewarded("rewarded", adUnitId, placement, null, networkName, adFormat, precision, creativeId, revenue);
            }
        };
    }

    /**
     * Create an advertising object for the mediation platform reported by {@link OxAdSdkManager}.
     *
     * @param activity The host activity.
     * @param adUnitId The ad unit ID.
     * @return OxRewardedAdHelper
     */
    public static OxRewardedAdHelper createAd(Activity activity, String adUnitId) {
        if (OxAdSdkManager.getInstance().getMediationPlatform(activity) == 0) {
            return new PrimaryRewardedAdHelper(activity, adUnitId);
        } else {
            return new SecondaryRewardedAdHelper(activity, adUnitId);
        }
    }

    /**
     * Load an ad without placement ID
     */
    @Override
    public void loadAd() {
        loadAd(null);
    }

    /**
     * Process the logic of loading ads
     *
     * @param placement The placement represents where the ad is placed in the App.
     *                  It's OK to be hollow.
     */
    @Override
    @CallSuper
    public void loadAdInternal(String placement) {
        AdLogger.log(TAG, "Loading ad for " + mAdUnitId);
        mLoadPlacement = placement;
        mAdStatus = "Ad is loading";
        mRequestTimestamp = System.currentTimeMillis();
        AdEventTracker.trackAdLoad("rewarded", mAdUnitId, mLoadPlacement);
    }

    /**
     * Display the ad
     *
     * @param placement The placement represents where the ad is placed in the App
     */
    @Override
    @CallSuper
    public void showAd(String placement) {
        AdLogger.log(TAG, "show ad for " + mAdUnitId);
        startHelperActivity();
        checkAdDisplayCallback();
        mShowPlacement = placement;
        AdEventTracker.trackAdShow("rewarded", mAdUnitId, placement, mNetworkName, mCreativeId);
    }

    /**
     * Reset the status of the ad and start loading.
     *
     * @param placement The placement represents where the ad is placed in the App
     */
    @Override
    public void loadAd(String placement) {
        mIsReloadingInLoadFailed = false; // When reloading, set this to false
        mIsReloadingInDisplayFailed = false; // When reloading, set this to false
        mDisplayCalled = false; // When reloading, set this to false
        super.loadAd(placement);
    }

    /**
     * Report a client-side showing limitation
     *
     * @param reason The reason.
     */
    @Override
    public void onClientShowingLimitation(@NonNull String reason) {
        onClientShowingLimitation(null, reason);
    }

    /**
     * Report a client-side showing limitation, with information about the advertising location
     *
     * @param placement The placement represents where the ad is placed in the App
     * @param reason    The reason.
     */
    @Override
    public void onClientShowingLimitation(@Nullable String placement, @NonNull String reason) {
        if (!isReady()) {
            reason = appendLimitation(reason);
        }
        AdEventTracker.trackShowRequest("rewarded", mAdUnitId, placement, reason);
    }

    /**
     * Report that the client invoked showing the ad, with information about the advertising location
     *
     * @param placement The placement represents where the ad is placed in the App
     * @param reason    The reason.
     */
    @Override
    @CallSuper
    public void clientInvokingShowAd(@Nullable String placement, @Nullable String reason) {
        if ("Ad Not Ready".equals(reason)) {
            reason = appendLimitation(reason);
        }
        AdEventTracker.trackShowRequest("rewarded", mAdUnitId, placement, reason);
        super.clientInvokingShowAd(placement, reason);
    }

    @Override
    @CallSuper
    public void destroyAd() {
        AdLogger.log(TAG, "destroy ad for " + mAdUnitId);
        mAdListener = null;
        mAdStatus = "Ad is idle";
        cancelCheckTimer();
    }

    /**
     * Set a callback to listen to the ad status switch
     *
     * @param adListener
     */
    public void setAdListener(RewardedAdListener adListener) {
        mAdListener = adListener;
    }

    @Override
    public void setReloadAfterFailed(boolean reload) {
        mReload = reload;
    }

    public void startHelperActivity() {
        startHelperActivity(mContext, TAG);
    }

    public void finishHelperActivity() {
        finishHelperActivity(mContext, TAG);
    }

    @Override
    public void startHelperActivity(Context activity, String tag) {
        IFullScreenAd.super.startHelperActivity(activity, tag);
    }

    @Override
    public void finishHelperActivity(Context activity, String tag) {
        IFullScreenAd.super.finishHelperActivity(activity, tag);
    }

    /**
     * Runs the delayed display callback check on the given helper.
     */
    public static void runDisplayCallbackCheck(OxRewardedAdHelper helper) {
        helper.forceCloseIfNotDisplayed();
    }

    /**
     * Detect if the ad Display Callback is normal, otherwise it will be forced to close its ad window.
     */
    private void checkAdDisplayCallback() {
        cancelCheckTimer();
        AdLogger.log(TAG, "Check if ads are black or white after 10000 ms");
        mAdDisplayCallbackCheckHandler.postDelayed(() -> runDisplayCallbackCheck(this)
                , 10000L);
    }

    /**
     * This is the specific logic, if the ad has not actually been displayed, the ad window will be forcibly closed.
     */
    private void forceCloseIfNotDisplayed() {
        AdLogger.log(TAG, "mDisplayCalled: " + mDisplayCalled);
        if (!mDisplayCalled && mContext != null) {
            // Start helper activity and then finish
            Intent intent = new Intent(mContext, FullScreenAdHelperActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("is_finish", true);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivitySafely(mContext, intent);
            String error = "Ads black screen or white screen, forced to close.";
            AdLogger.log(TAG, "Ad display failed for " + mAdUnitId + ", error info: " + error);
            if (mAdListener != null) {
                mAdListener.onAdDisplayFailed(mAdUnitId, error);
            }
        }
    }

    private void cancelCheckTimer() {
        mAdDisplayCallbackCheckHandler.removeCallbacksAndMessages(null);
        AdLogger.log(TAG, "cancel ads display check timer.");
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Finishes the helper activity and stops the display check timer.
     */
    private void finishHelperActivityAndCancelTimer() {
        finishHelperActivity();
        cancelCheckTimer();
    }
}

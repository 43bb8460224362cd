/*
 * Wraps one interstitial ad unit. createAd picks a Default or Alternate subclass from the
 * mediation platform setting. Mediation events arrive through mInternalAdListener, which updates
 * the shared status fields, forwards to the client's InterstitialAdListener and tracks each event.
 * loadAd resets the per-load flags before the base class load, and loadAdInternal records the
 * request. showAd opens a helper activity and arms a 10000 ms watchdog on
 * mAdDisplayCallbackCheckHandler; a display, a display failure or a close cancels the watchdog and
 * closes the helper, while a watchdog that fires before any display closes the helper itself and
 * reports a display failure.
 */
package com.adsdk.android.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helper.HelperActivityLauncher;

import com.adsdk.android.ads.FullScreenAdHelperActivity;
import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.android.ads.base.AdHelper;
import com.adsdk.android.ads.base.IFullScreenAd;
import com.adsdk.android.ads.util.AdEventTracker;
import com.adsdk.android.ads.util.AdLogger;
import com.safedk.android.utils.Logger;

public abstract class OxInterstitialAdHelper extends AdHelper implements IFullScreenAd {
    private static final String TAG = "OxInterstitialAd";
    private InterstitialAdListener mAdListener;
    public boolean mReload = true;
    public boolean mIsReloadingInLoadFailed = false;
    public boolean mIsReloadingInDisplayFailed = false;
    /**
     * new Handler() binds to the Looper of the creating thread, so the helper must be built on a
     * thread that has one, and the watchdog then runs on that thread.
     */
    public Handler mAdDisplayCallbackCheckHandler = new Handler();

    /**
     * removeCallbacksAndMessages(null) clears every pending runnable on this handler, which is how
     * any armed watchdog is dropped.
     */
    private void cancelCheckTimer() {
        mAdDisplayCallbackCheckHandler.removeCallbacksAndMessages(null);
        AdLogger.log(TAG, "cancel ads display check timer.");
    }

    private void checkAdDisplayCallback() {
        // Cancelling first keeps a single watchdog: calling showAd twice restarts the 10000 ms
        // deadline instead of queuing two checks.
        cancelCheckTimer();
        AdLogger.log(TAG, "Check if ads are black or white after 10000 ms");
        mAdDisplayCallbackCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                forceCloseIfNotDisplayed();
            }
        }, 10000L);
    }

    /**
     * A mediation platform value of 0 selects DefaultInterstitialAdHelper; any other value selects
     * AlternateInterstitialAdHelper.
     */
    public static OxInterstitialAdHelper createAd(Activity activity, String adUnitId) {
        if (OxAdSdkManager.getInstance().getMediationPlatform(activity) == 0) {
            return new DefaultInterstitialAdHelper(activity, adUnitId);
        } else {
            return new AlternateInterstitialAdHelper(activity, adUnitId);
        }
    }

    private void finishHelperActivityAndCancelTimer() {
        finishHelperActivity();
        cancelCheckTimer();
    }

    /**
     * 广告太长时间没有回调展示，且广告未展示，手动关闭广告所在的 HelperActivity。
     */
    private void forceCloseIfNotDisplayed() {
        AdLogger.log(TAG, "mDisplayCalled: " + mDisplayCalled);
        // mDisplayCalled is reset in loadAd and set only in onAdDisplayed, so true here means the
        // display callback arrived after the last load.
        if (mDisplayCalled) {
            // 广告已展示，无需关闭，跳出
            return;
        }
        if (mContext == null) {
            return;
        }
        // 广告没有展示
        // 广告可能是黑屏或者白屏，需要手动关闭 HelperActivity。
        Intent intent = new Intent(mContext, FullScreenAdHelperActivity.class);
        // CLEAR_TOP clears any activities above an existing helper instance in the task, and the
        // is_finish extra passes that instance the request to finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_finish", true);
        if (!(mContext instanceof Activity)) {
            // Starting an activity from a non-Activity context without NEW_TASK throws, so the
            // flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityChecked(mContext, intent);

        AdLogger.log(TAG, "Ad display failed for " + mAdUnitId + ", error info: Ads black screen or white screen, forced to close.");
        // 黑屏或者白屏的情况下，手动回调 onAdDisplayFailed
        if (mAdListener != null) {
            // The client receives a display failure here even though the mediation layer reported
            // none; mIsReloadingInDisplayFailed is not consulted on this path.
            mAdListener.onAdDisplayFailed(
                    mAdUnitId,
                    "Ads black screen or white screen, forced to close."
            );
        }
    }

    @Override
    @CallSuper
    public void clientInvokingShowAd(@Nullable String placement, @Nullable String errorMsg) {
        // 广告未就绪时追加原因
        if ("Ad Not Ready".equals(errorMsg)) {
            // Only the exact message Ad Not Ready is extended; calling equals on the literal keeps
            // a null errorMsg from throwing.
            errorMsg = appendLimitation(errorMsg);
        }
        AdEventTracker.trackShowRequest("interstitial", mAdUnitId, placement, errorMsg);
        super.clientInvokingShowAd(placement, errorMsg);
    }

    @Override
    @CallSuper
    public void destroyAd() {
        AdLogger.log(TAG, "destroy ad for " + mAdUnitId);
        // With the client listener cleared, internal callbacks that arrive later are still tracked
        // but no longer forwarded; the status returns to idle and the watchdog is cancelled.
        mAdListener = null;
        mAdStatus = "Ad is idle";
        cancelCheckTimer();
    }

    public void finishHelperActivity() {
        finishHelperActivity(mContext, TAG);
    }

    @Override
    public void loadAd() {
        // Routes through loadAd(String), so the reload and display flags are reset even when no
        // placement is given.
        loadAd(null);
    }

    @Override
    @CallSuper
    public void loadAdInternal(String placement) {
        AdLogger.log(TAG, "Loading ad for " + mAdUnitId);
        // Subclasses override this under @CallSuper; the base records the placement, status and
        // request time, then tracks the load request.
        mLoadPlacement = placement;
        mAdStatus = "Ad is loading";
        // 记录请求时间戳
        mRequestTimestamp = System.currentTimeMillis();
        AdEventTracker.trackAdLoadRequest("interstitial", mAdUnitId, mLoadPlacement);
    }

    /**
     * Receives the mediation callbacks. Each handler logs, updates the shared state, forwards to
     * mAdListener when it is set, then tracks the event under the interstitial format.
     */
    public InternalInterstitialAdListener mInternalAdListener = new InternalInterstitialAdListener() {
        @Override
        public void onAdLoaded(
                @NonNull String adUnitId,
                @Nullable String placement,
                long xposedTimestamp,
                @Nullable String platformId,
                @Nullable String platformName,
                @Nullable String formatCode,
                int lifecycleStatus,
                long currentTimestamp,
                @Nullable String creativeId,
                double predictedPrice
        ) {
            AdLogger.log(TAG, "Ad loaded for " + adUnitId);
            // The network name and creative id are kept so that showAd can attach them to its show
            // tracking.
            mNetworkName = platformName;
            mCreativeId = creativeId;
            mAdStatus = "Ad load success";
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
            AdEventTracker.trackAdLoaded("interstitial",
                    adUnitId, placement, xposedTimestamp, platformId, platformName,
                    formatCode, lifecycleStatus, currentTimestamp, creativeId, predictedPrice);
        }

        @Override
        public void onAdLoadFailed(
                @NonNull String adUnitId,
                String errorInfo,
                @Nullable String placement,
                long duration
        ) {
            AdLogger.log(TAG, "Ad failed to load for " + adUnitId + ", error info: " + errorInfo);
            mAdStatus = "Ad load failed";
            // While mIsReloadingInLoadFailed is true the client is not told of the failure, but
            // the failure is still tracked.
            if (mAdListener != null && !mIsReloadingInLoadFailed) {
                mAdListener.onAdLoadFailed(adUnitId, errorInfo);
            }
            AdEventTracker.trackAdLoadFailed("interstitial", mAdUnitId, placement, errorInfo, duration);
        }

        @Override
        public void onAdDisplayed(
                @NonNull String adUnitId,
                @Nullable String placement,
                @Nullable String platformId,
                @Nullable String platformName,
                @Nullable String formatCode,
                int lifecycleStatus,
                long currentTimestamp,
                @Nullable String creativeId,
                double predictedPrice
        ) {
            AdLogger.log(TAG, "Ad displayed for " + adUnitId);
            // Marking the display first makes any watchdog check that still runs return early; the
            // timer is also cancelled on the next line.
            mDisplayCalled = true;
            finishHelperActivityAndCancelTimer();
            mAdStatus = "Ad has already shown";
            mShowingTimestamp = System.currentTimeMillis();

            if (mAdListener != null) {
                mAdListener.onAdDisplayed();
            }

            AdEventTracker.trackAdDisplayed("interstitial",
                    mAdUnitId, placement, platformId, platformName,
                    formatCode, lifecycleStatus, currentTimestamp, creativeId, predictedPrice);
        }

        @Override
        public void onAdDisplayFailed(
                @NonNull String adUnitId,
                @Nullable String displayFailureInfo,
                @Nullable String placement,
                @Nullable String platformId,
                @Nullable String platformName,
                @Nullable String placementType,
                int lifecycleStatus,
                @Nullable String creativeId,
                long xposedTimestamp
        ) {
            AdLogger.log(TAG, "Ad display failed for " + adUnitId + ", error info: " + displayFailureInfo);
            // The helper activity is closed and the watchdog cancelled whether or not the client
            // is told; mIsReloadingInDisplayFailed suppresses only the client callback.
            finishHelperActivityAndCancelTimer();
            if (mAdListener != null && !mIsReloadingInDisplayFailed) {
                mAdListener.onAdDisplayFailed(adUnitId, displayFailureInfo);
            }
            AdEventTracker.trackAdDisplayFailed("interstitial",
                    mAdUnitId, placement, platformId, platformName,
                    placementType, lifecycleStatus, creativeId, displayFailureInfo, xposedTimestamp);
        }

        @Override
        public void onAdClicked(
                @NonNull String adUnitId,
                @Nullable String placementType,
                @Nullable String platformId,
                @Nullable String platformName,
                @Nullable String placementName,
                int lifecycleStatus,
                @Nullable String creativeId,
                double earnings
        ) {
            AdLogger.log(TAG, "Ad clicked for " + adUnitId);
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
            AdEventTracker.trackAdClicked("interstitial",
                    mAdUnitId, placementType, platformId, platformName,
                    placementName, lifecycleStatus, creativeId, earnings);
        }

        @Override
        public void onAdClosed(
                @NonNull String adUnitId,
                @Nullable String placement,
                @Nullable String platformId,
                @Nullable String platformName,
                @Nullable String placementType,
                int lifecycleStatus,
                long xposedTimestamp,
                @Nullable String creativeId,
                double predictedPrice,
                long duration
        ) {
            AdLogger.log(TAG, "Ad closed for " + adUnitId);
            // Closing also tears down the helper activity and the watchdog, but leaves mAdStatus
            // at its last value.
            finishHelperActivityAndCancelTimer();
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
            AdEventTracker.trackAdClosed("interstitial",
                    mAdUnitId, placement, platformId, platformName,
                    placementType, lifecycleStatus, xposedTimestamp, creativeId, predictedPrice, duration);
        }
    };

    public OxInterstitialAdHelper(Activity context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    @Override
    public void setReloadAfterFailed(boolean isReloadAfterFailed) {
        mReload = isReloadAfterFailed;
    }

    @Override
    @CallSuper
    public void showAd(String placement) {
        AdLogger.log(TAG, "show ad for " + mAdUnitId);
        // The helper activity is opened before the watchdog is armed, so the 10000 ms count starts
        // once its launch has been requested. The show event carries the network name and creative
        // id from the last successful load, or null if there was none.
        startHelperActivity();
        checkAdDisplayCallback();
        mShowPlacement = placement;
        AdEventTracker.trackAdShow("interstitial", mAdUnitId, mShowPlacement, mNetworkName, mCreativeId);
    }

    public void startHelperActivity() {
        startHelperActivity(mContext, TAG);
    }

    @Override
    public void loadAd(String placement) {
        // Each new load clears the suppression flags and the display marker, so a watchdog armed
        // after this load judges only the new ad.
        mIsReloadingInLoadFailed = false;
        mIsReloadingInDisplayFailed = false;
        mDisplayCalled = false;
        super.loadAd(placement);
    }

    @Override
    public void onClientShowingLimitation(@NonNull String errorMsg) {
        onClientShowingLimitation(null, errorMsg);
    }

    @Override
    public void onClientShowingLimitation(@Nullable String placement, @NonNull String errorMsg) {
        // 广告未就绪时追加原因
        if (!isReady()) {
            // Unlike clientInvokingShowAd, which checks for the exact message, this appends the
            // limitation whenever isReady() is false, whatever errorMsg says.
            errorMsg = appendLimitation(errorMsg);
        }
        AdEventTracker.trackShowRequest("interstitial", mAdUnitId, placement, errorMsg);
    }

    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is silently skipped instead of throwing.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void finishHelperActivity(Context context, String logTag) {
        // Both helper-activity methods pass this helper to HelperActivityLauncher, which performs
        // the actual open and close.
        HelperActivityLauncher.closeAdHelperActivity(this, context, logTag);
    }

    @Override
    public void startHelperActivity(Context context, String logTag) {
        HelperActivityLauncher.openAdHelperActivity(this, context, logTag);
    }
}

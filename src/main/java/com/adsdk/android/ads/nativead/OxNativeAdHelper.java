/*
 * Wraps a native ad behind one client-facing helper. createAd builds it from the mediation
 * platform setting, and it stores a ViewBinder set by the client. Each callback that reaches
 * mInternalAdListener does three things: it updates the inherited status, network and creative
 * fields, it notifies the optional NativeAdListener, and it sends an event tagged "native" to
 * AdEventTracker. Compared with the MREC helper, it also records the display time, turns a
 * dismissal into a close event and routes app-leave through AdCallbackBridge. destroyAd detaches
 * the client listener, while tracking goes on.
 */
package com.adsdk.android.ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridge.AdCallbackBridge;

import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.android.ads.tracking.AdEventTracker;
import com.adsdk.android.ads.tracking.AdLogger;
import com.adsdk.android.ads.base.AdHelper;

public abstract class OxNativeAdHelper extends AdHelper implements INativeViewAd {

    private static final String TAG = "OxNativeAd";
    /**
     * Public and mutable; it holds whatever setViewBinder last received and is null before that.
     */
    public ViewBinder mViewBinder;
    /**
     * Null until setAdListener runs and after destroyAd, so every forwarding call checks it.
     */
    private NativeAdListener mAdListener;

    // Forwards callbacks of the underlying ad to the client listener and the event tracker
    public AdManager mInternalAdListener = new AdManager() {

        // The network and creative are stored before the client is notified, so onAdLoaded and a
        // later showAd see them. Unlike the other events, this one is tracked with the callback's
        // adUnitId instead of mAdUnitId.
        @Override
        public void onAppLoadSuccess(@NonNull String adUnitId, @Nullable String adUnitIdCh, long loadCodeRate, @Nullable String params, @Nullable String networkName, @Nullable String levelId2,
                                     int subUnitNumber2, long subNumberAdCounts2, @Nullable String creativeId, double subEcpm2) {
            AdLogger.log(TAG, "Ad loaded for " + adUnitId);
            mNetworkName = networkName;
            mCreativeId = creativeId;
            mAdStatus = "Ad load success";
            if (mAdListener != null) {
                mAdListener.onAdLoaded();
            }
            AdEventTracker.trackLoadSuccess("native", adUnitId, adUnitIdCh, loadCodeRate, params, networkName, levelId2, subUnitNumber2, subNumberAdCounts2, creativeId, subEcpm2);
        }

        @Override
        public void onAppLoadFail(@NonNull String adUnitId, String errorMsg, @Nullable String params, long loadCodeRate) {
            // The stored network and creative keep the values from the last successful load.
            AdLogger.log(TAG, "Ad failed to load for " + adUnitId + ", error info: " + errorMsg);
            mAdStatus = "Ad load failed";
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(adUnitId, errorMsg);
            }
            AdEventTracker.trackLoadFailure("native", mAdUnitId, params, errorMsg, loadCodeRate);
        }

        @Override
        public void onAppPlayShow(@NonNull String adUnitId, @Nullable String adUnitIdCh, @Nullable String creativeId, @Nullable String levelId2,
                                  @Nullable String subUnitId2, int subUnitNumber2, long subNumberAdCounts2, @Nullable String subUnitId3, double subEcpm2) {
            AdLogger.log(TAG, "Ad displayed for " + adUnitId);
            mAdStatus = "Ad has already shown";
            // Records the display time in epoch milliseconds. The close event below uses its own
            // shownTimestamp parameter, not this field.
            mShowingTimestamp = System.currentTimeMillis();
            if (mAdListener != null) {
                mAdListener.onAdDisplayed();
            }
            AdEventTracker.trackImpression("native", mAdUnitId, adUnitIdCh, creativeId, levelId2, subUnitId2, subUnitNumber2, subNumberAdCounts2, subUnitId3, subEcpm2);
        }

        @Override
        public void onAppPlayClick(@NonNull String adUnitId, @Nullable String adUnitIdCh, @Nullable String creativeId, @Nullable String levelId2,
                                   @Nullable String subUnitId2, int subUnitNumber2, @Nullable String subUnitId3, double subEcpm2) {
            // A click leaves mAdStatus unchanged.
            AdLogger.log(TAG, "Ad clicked for " + adUnitId);
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
            AdEventTracker.trackClick("native", mAdUnitId, adUnitIdCh, creativeId, levelId2, subUnitId2, subUnitNumber2, subUnitId3, subEcpm2);
        }

        /**
         *  close tracking
         */
        @Override
        public void onAppPlayDismiss(@NonNull String adUnitId, @Nullable String adUnitIdCh, @Nullable String creativeId, @Nullable String levelId2,
                                     @Nullable String subUnitId2, int subUnitNumber2, long subNumberAdCounts2, @Nullable String subUnitId3, double subEcpm2, long shownTimestamp) {
            // A dismissal does not change mAdStatus. The client gets onAdClosed, and the tracker
            // receives the shownTimestamp that the caller passed in.
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
            AdEventTracker.trackClose("native", mAdUnitId, adUnitIdCh, creativeId, levelId2, subUnitId2, subUnitNumber2, subNumberAdCounts2, subUnitId3, subEcpm2, shownTimestamp);
        }

        @Override
        public void onAppPlayAppLeave() {
            // Here this is the anonymous AdManager, not the helper, so the bridge receives the
            // listener object. The bridge call runs before the client's onAdOpened.
            AdCallbackBridge.onAppPlayAppLeave(this);
            if (mAdListener != null) {
                mAdListener.onAdOpened();
            }
        }
    };

    /**
     * Takes any Context, where the MREC helper requires an Activity.
     */
    public OxNativeAdHelper(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public static OxNativeAdHelper createAd(Context context, String adUnitId) {
        OxNativeAdHelper ad;
        // A mediation platform value of 0 selects NativeAdDefault; any other value, such as 1,
        // selects NativeAdMediated. Each call returns a new instance.
        if (OxAdSdkManager.getInstance().getMediationPlatform(context) == 0) {
            ad = new NativeAdDefault(context, adUnitId);
        } else {
            ad = new NativeAdMediated(context, adUnitId);
        }
        return ad;
    }

    @Override
    public void setViewBinder(ViewBinder viewBinder) {
        // Overwrites any earlier binder, and a null argument is stored as given.
        mViewBinder = viewBinder;
    }

    @Override
    @CallSuper
    public void loadAdInternal(String params) {
        AdLogger.log(TAG, "Loading ad for " + mAdUnitId);
        mAdStatus = "Ad is loading";
        mRequestTimestamp = System.currentTimeMillis();
        AdEventTracker.trackLoadRequest("native", mAdUnitId, params);
    }

    @Override
    @CallSuper
    public void showAd(ViewGroup container, String placement) {
        AdLogger.log(TAG, "show ad for " + mAdUnitId);
        mShowPlacement = placement;
        AdEventTracker.trackShow("native", mAdUnitId, placement, mNetworkName, mCreativeId);
    }

    @Override
    @CallSuper
    public void clientInvokingShowAd(@Nullable String groupId, @Nullable String requestId) {
        // Only the exact string "Ad Not Ready" is extended, and a null requestId passes unchanged.
        // The tracker and the base method receive the same value.
        if ("Ad Not Ready".equals(requestId)) {
            requestId = appendLimitation(requestId);
        }
        AdEventTracker.trackShowAttempt("native", mAdUnitId, groupId, requestId);
        super.clientInvokingShowAd(groupId, requestId);
    }

    @Override
    public void onClientShowingLimitation(@NonNull String adStatus) {
        // Delegates with a null group id.
        onClientShowingLimitation(null, adStatus);
    }

    @Override
    public void onClientShowingLimitation(@Nullable String groupId, @NonNull String adStatus) {
        // The status is extended only when the ad is not ready, and no base method is called
        // afterwards.
        if (!isReady()) {
            adStatus = appendLimitation(adStatus);
        }
        AdEventTracker.trackShowAttempt("native", mAdUnitId, groupId, adStatus);
    }

    @Override
    @CallSuper
    public void destroyAd() {
        // Later internal callbacks still track events but no longer reach the client.
        AdLogger.log(TAG, "destroy ad for " + mAdUnitId);
        mAdListener = null;
        mAdStatus = "Ad is idle";
    }

    public void setAdListener(NativeAdListener adListener) {
        // Replaces any earlier listener; passing null stops client notifications.
        mAdListener = adListener;
    }

}

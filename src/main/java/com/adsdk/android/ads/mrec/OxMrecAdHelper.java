/*
 * Wraps a medium-rectangle ad behind one client-facing helper. createAd picks a concrete subclass
 * from the mediation platform setting. Each callback that reaches mInternalAdListener does three
 * things: it updates the inherited status, network and creative fields, it notifies the optional
 * MrecAdListener, and it sends an event tagged "mrec" to AdEventTracker. The load, show and
 * destroy methods are @CallSuper hooks that record state and tracking for subclasses. Once
 * destroyAd clears the listener, later callbacks skip the client but still reach the tracker.
 */
package com.adsdk.android.ads.mrec;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.android.ads.tracking.AdEventTracker;
import com.adsdk.android.ads.tracking.AdLogger;
import com.adsdk.android.ads.base.AdHelper;
import com.adsdk.android.ads.base.IBannerAd;

public abstract class OxMrecAdHelper extends AdHelper implements IBannerAd {

    private static final String TAG = "OxMrecAd";
    /**
     * Null until setAdListener runs and again after destroyAd, so every forwarding call checks it
     * before use.
     */
    private MrecAdListener mAdListener;

    // Forwards callbacks of the underlying ad to the client listener and the event tracker
    public AdManager mInternalAdListener = new AdManager() {

        // The network and creative are stored before the client is notified, so both onAdLoaded
        // and a later showAd see them. This load-success event is tracked with the callback's
        // adUnitId, while the other events use the field mAdUnitId.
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
            AdEventTracker.trackLoadSuccess("mrec", adUnitId, adUnitIdCh, loadCodeRate, params, networkName, levelId2, subUnitNumber2, subNumberAdCounts2, creativeId, subEcpm2);
        }

        // mNetworkName and mCreativeId are left untouched here, so they keep what the last
        // successful load stored.
        @Override
        public void onAppLoadFail(@NonNull String adUnitId, String errorMsg, @Nullable String params, long loadCodeRate) {
            AdLogger.log(TAG, "Ad failed to load for " + adUnitId + ", error info: " + errorMsg);
            mAdStatus = "Ad load failed";
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(adUnitId, errorMsg);
            }
            AdEventTracker.trackLoadFailure("mrec", mAdUnitId, params, errorMsg, loadCodeRate);
        }

        // Only the status changes here; unlike the native helper, no showing timestamp is
        // recorded.
        @Override
        public void onAppPlayShow(@NonNull String adUnitId, @Nullable String adUnitIdCh, @Nullable String creativeId, @Nullable String levelId2,
                                  @Nullable String subUnitId2, int subUnitNumber2, long subNumberAdCounts2, @Nullable String subUnitId3, double subEcpm2) {
            AdLogger.log(TAG, "Ad displayed for " + adUnitId);
            mAdStatus = "Ad has already shown";
            if (mAdListener != null) {
                mAdListener.onAdDisplayed();
            }
            AdEventTracker.trackImpression("mrec", mAdUnitId, adUnitIdCh, creativeId, levelId2, subUnitId2, subUnitNumber2, subNumberAdCounts2, subUnitId3, subEcpm2);
        }

        // A click leaves mAdStatus unchanged.
        @Override
        public void onAppPlayClick(@NonNull String adUnitId, @Nullable String adUnitIdCh, @Nullable String creativeId, @Nullable String levelId2,
                                   @Nullable String subUnitId2, int subUnitNumber2, @Nullable String subUnitId3, double subEcpm2) {
            AdLogger.log(TAG, "Ad clicked for " + adUnitId);
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
            AdEventTracker.trackClick("mrec", mAdUnitId, adUnitIdCh, creativeId, levelId2, subUnitId2, subUnitNumber2, subUnitId3, subEcpm2);
        }

        // Show-prepare and show-finish map to the MREC-only expand and collapse callbacks, and
        // neither sends a tracker event.
        @Override
        public void onAppPlayShowPrepare() {
            if (mAdListener != null) {
                mAdListener.onAdExpanded();
            }
        }

        @Override
        public void onAppPlayShowFinish() {
            if (mAdListener != null) {
                mAdListener.onAdCollapsed();
            }
        }

        // Leaving the app reaches the client as onAdOpened, with no tracker event.
        @Override
        public void onAppPlayAppLeave() {
            if (mAdListener != null) {
                mAdListener.onAdOpened();
            }
        }
    };

    public OxMrecAdHelper(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * @param activity Current activity
     **/
    public static OxMrecAdHelper createAd(Activity activity, String adUnitId) {
        OxMrecAdHelper ad;
        // A mediation platform value of 0 selects MrecAdDefault; any other value, such as 1,
        // selects MrecAdMediated. Each call returns a new instance.
        if (OxAdSdkManager.getInstance().getMediationPlatform(activity) == 0) {
            ad = new MrecAdDefault(activity, adUnitId);
        } else {
            ad = new MrecAdMediated(activity, adUnitId);
        }
        return ad;
    }

    @Override
    @CallSuper
    public void loadAdInternal(String params) {
        AdLogger.log(TAG, "Loading ad for " + mAdUnitId);
        mAdStatus = "Ad is loading";
        mRequestTimestamp = System.currentTimeMillis();
        AdEventTracker.trackLoadRequest("mrec", mAdUnitId, params);
    }

    /**
     * Tracks the show with the network and creative that onAppLoadSuccess recorded; the container
     * is not used here.
     */
    @Override
    @CallSuper
    public void showAd(ViewGroup container, String placement) {
        AdLogger.log(TAG, "show ad for " + mAdUnitId);
        mShowPlacement = placement;
        AdEventTracker.trackShow("mrec", mAdUnitId, placement, mNetworkName, mCreativeId);
    }

    @Override
    @CallSuper
    public void clientInvokingShowAd(@Nullable String groupId, @Nullable String requestId) {
        // Only the exact string "Ad Not Ready" is passed through appendLimitation. Calling equals
        // on the literal lets a null requestId pass unchanged. The value, extended or not, is both
        // tracked and handed to the base method, so the two see the same text.
        if ("Ad Not Ready".equals(requestId)) {
            requestId = appendLimitation(requestId);
        }
        AdEventTracker.trackShowAttempt("mrec", mAdUnitId, groupId, requestId);
        super.clientInvokingShowAd(groupId, requestId);
    }

    /**
     * Delegates with a null group id.
     */
    @Override
    public void onClientShowingLimitation(@NonNull String adStatus) {
        onClientShowingLimitation(null, adStatus);
    }

    @Override
    public void onClientShowingLimitation(@Nullable String groupId, @NonNull String adStatus) {
        // The status is extended only when the ad is not ready. Unlike clientInvokingShowAd, this
        // method calls no base method.
        if (!isReady()) {
            adStatus = appendLimitation(adStatus);
        }
        AdEventTracker.trackShowAttempt("mrec", mAdUnitId, groupId, adStatus);
    }

    @Override
    @CallSuper
    public void destroyAd() {
        // After this, internal callbacks still track events but no longer reach the client.
        AdLogger.log(TAG, "destroy ad for " + mAdUnitId);
        mAdListener = null;
        mAdStatus = "Ad is idle";
    }

    /**
     * Replaces any earlier listener; passing null stops client notifications.
     */
    public void setAdListener(MrecAdListener adListener) {
        mAdListener = adListener;
    }

}

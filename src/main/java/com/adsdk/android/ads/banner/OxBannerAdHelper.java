/*
 * Base banner helper that picks a concrete subclass by mediation platform and keeps load status,
 * network name and creative id in inherited fields. Client calls to load, show and destroy update
 * that state and pass event details to AdEventTracker. Subclasses that override these methods must
 * call super, since they are marked CallSuper. The ad side reports back through
 * mInternalAdListener, which records results and forwards each event to the client
 * BannerAdListener when one is set. destroyAd clears that listener, so later callbacks reach no
 * client.
 */
package com.adsdk.android.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.android.ads.base.AdHelper;
import com.adsdk.android.ads.base.IBannerAd;
import com.adsdk.android.ads.util.AdEventTracker;
import com.adsdk.android.ads.util.AdLogger;

public abstract class OxBannerAdHelper extends AdHelper implements IBannerAd {

    private static final String TAG = "OxBannerAd";

    /**
     * Mediation platform 0 gets the default helper, any other the mediated one.
     */
    public static OxBannerAdHelper createAd(@NonNull Activity activity, @NonNull String adUnitId) {
        // Only platform 0 gives the default helper; any other value, negatives included, gives the
        // mediated one.
        boolean facade = OxAdSdkManager.getInstance().getMediationPlatform(activity) == 0;
        OxBannerAdHelper helper = facade ? new DefaultBannerAdHelper(activity, adUnitId)
                : new MediatedBannerAdHelper(activity, adUnitId);
        return helper;
    }

    /**
     * Client callback target; null until setAdListener and again after destroyAd, so every
     * forwarding call below checks it first.
     */
    private BannerAdListener mAdListener;

    public boolean mAdaptive = true;

    public OxBannerAdHelper(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    @CallSuper
    public void clientInvokingShowAd(@Nullable String activityProvider, @Nullable String adLimitation) {
        String message = null;
        // Calling equals on the literal keeps a null adLimitation from throwing. Only the exact
        // text "Ad Not Ready" goes through appendLimitation; any other value, null included,
        // passes unchanged to both the tracker and the superclass.
        if ("Ad Not Ready".equals(adLimitation))
            message = appendLimitation(adLimitation);
        else message = adLimitation;
        AdEventTracker.a("banner", mAdUnitId, activityProvider, message);
        super.clientInvokingShowAd(activityProvider, message);
    }

    @Override
    @CallSuper
    public void destroyAd() {
        AdLogger.a(TAG, "destroy ad for " + mAdUnitId);
        mAdListener = null;
        // Only the listener and status are reset here; subclasses that release the underlying ad
        // must still call super.
        mAdStatus = "Ad is idle";
    }

    @Override
    public void onClientShowingLimitation(@NonNull String message) {
        // Delegates with a null activity provider.
        onClientShowingLimitation(null, message);
    }

    @Override
    public void onClientShowingLimitation(@Nullable String activityProvider, @NonNull String message) {
        // The limitation text is extended only while isReady is false; a ready ad keeps the
        // message as given.
        if (!isReady())
            message = appendLimitation(message);
        AdEventTracker.a("banner", mAdUnitId, activityProvider, message);
    }

    @CallSuper
    @Override
    public void loadAdInternal(String appendLimitation) {
        AdLogger.a(TAG, "Loading ad for " + mAdUnitId);
        mAdStatus = "Ad is loading";
        // Taken when loading starts, so it marks the request time rather than the response time.
        mRequestTimestamp = System.currentTimeMillis();
        AdEventTracker.b("banner", mAdUnitId, appendLimitation);
    }

    public void setAdListener(BannerAdListener adListener) {
        mAdListener = adListener;
    }

    public void setAdaptive(boolean adaptive) {
        mAdaptive = adaptive;
    }

    @CallSuper
    @Override
    public void showAd(ViewGroup root, String placement) {
        AdLogger.a(TAG, "show ad for " + mAdUnitId);
        // Saved before the tracker call so the placement stays available after showing.
        mShowPlacement = placement;
        AdEventTracker.a("banner", mAdUnitId, placement, mNetworkName, mCreativeId);
    }

    public InternalBannerAdListener mInternalAdListener = new InternalBannerAdListener() {

        @Override
        public void onAdLoaded(@NonNull String adUnitId, @Nullable String activityProvider, long requestTimeStamp,
                               @Nullable String mediationPlatform, @Nullable String networkName, @Nullable String adFormat,
                               int rank, long responseTimeCost, @Nullable String creativeId, double ecPMValue) {

            AdLogger.a(TAG, "Ad loaded for " + adUnitId);
            // Kept so a later showAd can pass the network name and creative id of the loaded ad.
            mNetworkName = networkName;
            mCreativeId = creativeId;
            mAdStatus = "Ad load success";
            // The status is set before the client is told, so a listener reading it during
            // onAdLoaded sees success.
            if (mAdListener != null)
                mAdListener.onAdLoaded();
            AdEventTracker.a("banner", adUnitId, activityProvider, requestTimeStamp, mediationPlatform, networkName,
                    adFormat, rank, responseTimeCost, creativeId, ecPMValue);
        }

        @Override
        public void onAdCollapsed() {
            // Expand and collapse events only reach the client listener; nothing is tracked or
            // logged for them.
            if (mAdListener != null)
                mAdListener.onAdCollapsed();
        }

        @Override
        public void onAdExpanded() {
            if (mAdListener != null)
                mAdListener.onAdExpanded();
        }

        @Override
        public void onAdClicked(@NonNull String adUnitId, @Nullable String activityProvider,
                                @Nullable String mediationPlatform, @Nullable String networkName, @Nullable String adFormat, int rank,
                                @Nullable String creativeId, double ecPMValue) {
            AdLogger.a(TAG, "Ad clicked for " + adUnitId);
            // The client hears of the click before the tracker call is made.
            if (mAdListener != null)
                mAdListener.onAdClicked();
            AdEventTracker.a("banner", mAdUnitId, activityProvider, mediationPlatform, networkName, adFormat, rank, creativeId, ecPMValue);
        }

        @Override
        public void onAdOpened() {
            if (mAdListener != null)
                mAdListener.onAdOpened();
        }

        @Override
        public void onAdDisplayed(@NonNull String adUnitId, @Nullable String activityProvider, @Nullable String mediationPlatform,
                                  @Nullable String networkName, @Nullable String adFormat, int rank, long requestTimeStamp,
                                  @Nullable String creativeId, double ecPMValue) {
            AdLogger.a(TAG, "Ad displayed for " + adUnitId);
            // Updated before the client callback so the listener already sees the shown status.
            mAdStatus = "Ad has already shown";
            if (mAdListener != null)
                mAdListener.onAdDisplayed();
            AdEventTracker.a("banner", mAdUnitId, activityProvider, mediationPlatform, networkName, adFormat, rank, requestTimeStamp, creativeId, ecPMValue);
        }

        @Override
        public void onAdLoadFailed(@NonNull String adUnitId, String error,
                                   @Nullable String mediationPlatform, long requestTimeStamp) {
            AdLogger.a(TAG, "Ad failed to load for " + adUnitId + ", error info: " + error);
            // The error text goes to both the client listener and the tracker; only the tracker
            // also gets the mediation platform and request time.
            mAdStatus = "Ad load failed";
            if (mAdListener != null)
                mAdListener.onAdLoadFailed(adUnitId, error);
            AdEventTracker.a("banner", mAdUnitId, mediationPlatform, error, requestTimeStamp);
        }
    };
}

/*
 * Sets up Amazon Publisher Services and runs its bid requests for banner, MREC, interstitial and
 * rewarded formats under a given mediation. Registration and debug settings go straight to the
 * Amazon SDK. Each request method wraps its LoadCallback in a dispatcher and passes it to
 * initialize, which calls back at once when Amazon registration is complete and otherwise posts a
 * delayed task to the main thread. The load methods build one DTBAdSize from the slot ids that
 * ContextProvider holds for the mediation and give a format-specific listener to a new
 * DTBAdRequest. The registration, initialization, debug and request methods catch
 * NoClassDefFoundError, so when the Amazon classes are absent at runtime those calls only log.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.zxa02;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;

public abstract class ApsAdManager {

    public static void configureRegistration(Mediation mediation, String appId, Context context) {
        try {
            // Any mediation other than AdMob or MAX is registered as OTHER.
            DTBAdNetwork network = DTBAdNetwork.OTHER;
            switch (mediation) {
                case ADMOB:
                    network = DTBAdNetwork.ADMOB;
                    break;
                case MAX:
                    network = DTBAdNetwork.MAX;
                    break;
            }

            AdRegistration.getInstance(appId, context);
            // set the mediator information for your DTBAdNetwork
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(network));
            // supported MRAID versions and policy
            AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        } catch (NoClassDefFoundError e) {
            // Reached when the Amazon SDK classes are missing at runtime; the failure is only
            // logged.
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static void initializeNetwork(final Context context, final Mediation mediation) {
        ContextProvider cp = ContextProvider.INSTANCE;
        final String appId = cp.getAppId(mediation);
        // A null or empty app id means no task is posted for that mediation.
        if (appId != null && !appId.isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The task carries the mediation, app id and context, and runs on the main looper
            // after this method has returned.
            handler.post(new DispatchTask2(mediation, appId, context, 1));
        }
    }

    public static void checkInitialized(InitCallback callback) {
        // Reports the current registration state without waiting.
        callback.onInitialized(AdRegistration.isInitialized());
    }

    public static void initialize(InitCallback callback) {
        try {
            // When registration is already done, the callback runs synchronously on the caller's
            // thread with true. Otherwise a task holding the callback runs on the main thread
            // about 100 ms later.
            if (AdRegistration.isInitialized()) {
                callback.onInitialized(true);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new zxa02(callback, 9), 100);
            }
        } catch (NoClassDefFoundError e) {
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static void setDebugMode(boolean b) {
        try {
            AdRegistration.enableLogging(b);
            AdRegistration.enableTesting(b);
        } catch (NoClassDefFoundError e) {
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static void requestBanner(Mediation mediation, final LoadCallback callback) {
        try {
            // The four request methods differ only in the selector handed to the dispatcher along
            // with the callback and the mediation.
            initialize(new ConsentActionDispatcher(callback, mediation, 0));
        } catch (NoClassDefFoundError e) {
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static void requestInterstitial(Mediation mediation, final LoadCallback callback) {
        try {
            initialize(new ConsentActionDispatcher(callback, mediation, 2));
        } catch (NoClassDefFoundError e) {
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static void requestMrec(Mediation mediation, final LoadCallback callback) {
        try {
            initialize(new ConsentActionDispatcher(callback, mediation, 3));
        } catch (NoClassDefFoundError e) {
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static void requestRewarded(Mediation mediation, final LoadCallback callback) {
        try {
            initialize(new ConsentActionDispatcher(callback, mediation, 1));
        } catch (NoClassDefFoundError e) {
            AdSdkLog.d(" Adapter ", e.getMessage());
        }
    }

    public static boolean isFormatAvailable(Mediation mediation, final AdFormat adFormat) {
        ContextProvider cp = ContextProvider.INSTANCE;

        if (adFormat == AdFormat.INTERSTITIAL) {
            final int type = cp.getInterstitialType(mediation);

            // loadInterstitial builds a size only for types 1 and 2, so any other type marks the
            // format as unavailable here.
            if (type != 1 && type != 2) {
                return false;
            }
        }

        // Both the app id and this format's slot id must be non-null and non-empty. For example, a
        // missing rewarded slot makes REWARDED unavailable while other formats can still pass.
        return !TextUtils.isEmpty(cp.getAppId(mediation)) && !TextUtils.isEmpty(cp.getSlotId(mediation, adFormat));
    }

    public static void loadBanner(LoadCallback callback, Mediation mediation, boolean mVideoEnabled) {

        // With the flag off, the callback gets onFailure with a null error and no request is made;
        // a null callback is skipped.
        if (!mVideoEnabled) {
            if (callback != null)
                callback.onFailure(null);
            return;
        }

        // Tablets request the leaderboard size and phones the banner size, both taken from the
        // AppLovin MAX format definitions.
        AppLovinSdkUtils.Size adSize = (AppLovinSdkUtils.isTablet(ContextProvider.appContext) ? MaxAdFormat.LEADER : MaxAdFormat.BANNER).getSize();
        DTBAdSize size = new DTBAdSize(adSize.getWidth(), adSize.getHeight(),
                ContextProvider.INSTANCE.getSlotId(mediation, AdFormat.BANNER)
        );

        final DTBAdRequest loader = new DTBAdRequest();
        loader.setSizes(size);
        loader.loadAd(new ApsBannerListener(callback));
    }

    public static void loadMrec(LoadCallback callback, Mediation mediation, boolean mVideoEnabled) {

        if (!mVideoEnabled) {
            if (callback != null)
                callback.onFailure(null);
            return;
        }

        AppLovinSdkUtils.Size adSize = MaxAdFormat.MREC.getSize();
        DTBAdSize size = new DTBAdSize(adSize.getWidth(), adSize.getHeight(),
                ContextProvider.INSTANCE.getSlotId(mediation, AdFormat.MREC)
        );

        final DTBAdRequest loader = new DTBAdRequest();
        loader.setSizes(size);
        loader.loadAd(new ApsMrecListener(callback));
    }

    public static void loadInterstitial(LoadCallback callback, Mediation mediation, boolean mVideoEnabled) {

        if (!mVideoEnabled) {
            if (callback != null)
                callback.onFailure(null);
            return;
        }

        ContextProvider cp = ContextProvider.INSTANCE;
        final int type = cp.getInterstitialType(mediation);
        DTBAdSize size = null;
        // Type 1 requests a display interstitial and type 2 a 320 by 480 video, both on the
        // interstitial slot.
        if (type == 1) {
            size = new DTBAdSize.DTBInterstitialAdSize(cp.getSlotId(mediation, AdFormat.INTERSTITIAL));
        } else if (type == 2) {
            size = new DTBAdSize.DTBVideo(320, 480, cp.getSlotId(mediation, AdFormat.INTERSTITIAL));
        } else {
            // On this path the callback receives neither onSuccess nor onFailure.
            Log.wtf("ApsAdManager", "Aps interstitial type not found");

            return;
        }

        final DTBAdRequest loader = new DTBAdRequest();
        loader.setSizes(size);
        loader.loadAd(new ApsInterstitialListener(callback));
    }

    public static void loadRewarded(LoadCallback callback, Mediation mediation, boolean mVideoEnabled) {

        if (!mVideoEnabled) {
            if (callback != null)
                callback.onFailure(null);
            return;
        }

        // Rewarded always uses a 320 by 480 video size on the rewarded slot.
        final DTBAdRequest loader = new DTBAdRequest();
        DTBAdSize size = new DTBAdSize.DTBVideo(320, 480,
                ContextProvider.INSTANCE.getSlotId(mediation, AdFormat.REWARDED)
        );
        loader.setSizes(size);
        loader.loadAd(new ApsRewardedListener(callback));
    }

    /**
     * Result types are left open, and onFailure may receive null, as the load methods pass when
     * the flag is off.
     */
    public interface LoadCallback {
        void onSuccess(Object unit);

        void onFailure(Object error);
    }

    /**
     * initialize passes true when registration is already complete, and checkInitialized passes
     * the live registration state.
     */
    public interface InitCallback {
        void onInitialized(boolean success);
    }
}

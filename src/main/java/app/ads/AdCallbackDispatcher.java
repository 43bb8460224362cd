/*
 * One object forwards a callback from any of several listener interfaces to a single stored
 * target, which each method casts to the type it expects. The interfaces cover ad revenue, SDK
 * initialization, Play Services tasks, LiveData observation, future completion, codec buffer
 * release and display change. Where one interface serves several targets, the integer kind picks
 * the branch; the other methods ignore kind. Kind and target must be paired correctly: a mismatch
 * is not caught at construction and only fails with ClassCastException when the callback fires.
 * Any unmatched kind falls into a default branch, so an unknown code is routed to that branch's
 * type.
 */
package app.ads;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.window.layout.p;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import app.ads2.BannerLoadListener;
import app.ads2.BaseBannerActivity;

import app.dismiss.DismissCallback;

import camera.CameraController;
import camera.CaptureSession;
import camera.ScanFragment;

import com.adsdk.core.AdMobBannerAd;
import com.adsdk.core.AdmobInterstitialAd;
import com.adsdk.core.AdmobMrecAd;
import com.adsdk.core.AdmobNativeAd;
import com.adsdk.core.AdmobOpenAd;
import com.adsdk.core.MaxAppOpenAdsAd;
import com.adsdk.core.MaxBannerAd;
import com.adsdk.core.MaxInterstitialAdWrapper;
import com.adsdk.core.MaxMrecAd;
import com.adsdk.core.MaxNativeAd;
import com.adsdk.core.MaxRewardAdWrapper;
import com.adsdk.core.MaxSdkManager;
import com.adsdk.android.ads.OnSdkInitializationListener;
import com.adsdk.android.ads.banner.OxBannerAdManager;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.e.a_2;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.i.d_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.m.m_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CountDownLatch;

import pending.PendingResult;

import preview.TexturePreview;

import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

/**
 * Routes callbacks from several libraries to their target object; {@code kind}
 * selects the branch where one callback serves several targets.
 */
public final class AdCallbackDispatcher
        implements AsyncFunction,
        CallbackToFutureAdapter.Resolver,
        OnPaidEventListener,
        MaxAdRevenueListener,
        AppLovinSdk.SdkInitializationListener,
        a_2.d_2,
        i_2.a_2,
        m_2.b_2.a_2,
        Deferred.DeferredHandler,
        Continuation,
        SuccessContinuation,
        OnSdkInitializationListener,
        Observer,
        OnCompleteListener {

    /**
     * Chooses the branch in the switching callbacks. For example, kind 7 sends a MaxAd revenue
     * event to MaxBannerAd, and kind 2 sends an AdValue to AdMobBannerAd. Values are not checked
     * here.
     */
    public final int kind;
    /**
     * Receiver object, cast again on every call, so one instance can only serve the callbacks
     * whose expected type matches this target.
     */
    public final Object target;

    /**
     * Both fields are final, so an instance keeps the same routing for its whole lifetime.
     */
    public AdCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handle(Provider provider) {
        // Kind is ignored; the target must be a CrashlyticsNativeComponentDeferredProxy.
        CrashlyticsNativeComponentDeferredProxy.hn02jk((CrashlyticsNativeComponentDeferredProxy) target, provider);
    }

    @Override
    public void releaseOutputBuffer(i_2 buffer) {
        // Kind 15 hands the buffer to the static hn01jk of c_2; any other kind calls a on a d_2
        // target. Both paths cast the buffer to k_2, so any other i_2 subtype throws.
        switch (kind) {
            case 15 -> c_2.hn01jk((c_2) target, (k_2) buffer);
            default -> {
                k_2 typedBuffer = (k_2) buffer;
                ((d_2) target).a(typedBuffer);
            }
        }
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        MaxSdkManager.onSdkInitializedBridge((MaxSdkManager) target, configuration);
    }

    @Override
    public void onDefaultDisplayChanged(final Display display) {
        m_2.hn01jk((m_2) target, display);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Kind 12 goes to app-open, 7 to banner, 8 to interstitial, 10 to MREC and 11 to native.
        // Every other kind, including 0, is treated as rewarded. The native bridge takes the
        // target first, unlike the others.
        switch (kind) {
            case 12 -> MaxAppOpenAdsAd.onRevenuePaidBridge(ad, (MaxAppOpenAdsAd) target);
            case 7 -> MaxBannerAd.handleRevenue(ad, (MaxBannerAd) target);
            case 8 -> MaxInterstitialAdWrapper.handleRevenue(ad, (MaxInterstitialAdWrapper) target);
            case 10 -> MaxMrecAd.onRevenuePaidBridge(ad, (MaxMrecAd) target);
            case 11 -> MaxNativeAd.onRevenuePaidBridge((MaxNativeAd) target, ad);
            default -> MaxRewardAdWrapper.callRevenuePaid(ad, (MaxRewardAdWrapper) target);
        }
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // AdMob paid events use the same scheme: 3 interstitial, 5 native, 2 banner, 4 MREC. Any
        // other kind goes to the app-open wrapper.
        switch (kind) {
            case 3 -> AdmobInterstitialAd.dispatchRevenue((AdmobInterstitialAd) target, value);
            case 5 -> AdmobNativeAd.callRevenue((AdmobNativeAd) target, value);
            case 2 -> AdMobBannerAd.callOnAdRevenue((AdMobBannerAd) target, value);
            case 4 -> AdmobMrecAd.dispatchRevenue((AdmobMrecAd) target, value);
            default -> AdmobOpenAd.callRevenue((AdmobOpenAd) target, value);
        }
    }

    @Override
    public Object then(Task task) {
        // Kind 20 expects a CountDownLatch target and 19 a SessionReportingCoordinator. Otherwise
        // the target must itself be a Task, which is passed along with the completed one.
        return switch (kind) {
            case 20 -> Utils.hn03jk((CountDownLatch) target, task);
            case 19 -> SessionReportingCoordinator.hn02jk((SessionReportingCoordinator) target, task);
            default -> FirebaseRemoteConfig.hn04jk((Task) target, task);
        };
    }

    @Override
    public Task then(Object value2) {
        // The incoming value is cast to ConfigContainer and combined with the stored fetch
        // response; kind is not consulted.
        return ConfigFetchHandler.hn03jk((ConfigFetchHandler.FetchResponse) target, (ConfigContainer) value2);
    }

    @Override
    public ListenableFuture apply(Object value2) {
        // The input value is ignored; the chained result is whatever the PendingResult target's
        // future produces.
        return ((PendingResult) target).future;
    }

    @Override
    public void onInitializationComplete() {
        // The listener is read when the callback fires, so one set after this dispatcher was
        // created is still notified. A null listener makes this a no-op.
        OnSdkInitializationListener listener = ((qrcode.reader.barcode.scanner.BarcodeApplication) target).sdkInitListener;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    @Override
    public void onComplete(Task task) {
        // The SDK is told the fetch finished before the outcome is checked, so this runs on
        // success and failure alike. A failed task with no exception is neither reported nor
        // logged.
        com.adsdk.android.ads.OxAdSdk.onRemoteConfigFetchCompleted();
        if (task.isSuccessful()) {
            ((DismissCallback) target).onSuccess();
        } else if (task.getException() != null) {
            android.util.Log.e("RemoteConfig", "remoteFailed:" + task.getException().toString());
        }
    }

    @Override
    public void onChanged(Object widget) {
        switch (kind) {
            // Kind 24 refreshes the banner area of a BaseBannerActivity on each observed change;
            // this branch does not use the observed value.
            case 24 -> {
                BaseBannerActivity activity = (BaseBannerActivity) target;
                activity.updateBillingEntrance();
                // For subscribers, an AdChance event marked Vip is tracked, the container is
                // hidden and the manager hides the banner unit.
                if (BillingActivity.isSubscribed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("AdUnityId", activity.getBannerUnitId());
                    bundle.putString("Result", "Vip");
                    com.adsdk.android.ads.OxAdSdk.trackEvent("AdChance", bundle);
                    activity.bannerContainer.setVisibility(View.GONE);
                    OxBannerAdManager.getInstance().hidAd(activity.getBannerUnitId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("AdUnityId", activity.getBannerUnitId());
                    com.adsdk.android.ads.OxAdSdk.trackEvent("AdChance", bundle);
                    // For non-subscribers, a banner that is already loaded is shown in the
                    // container; otherwise a load is requested with a listener bound to the
                    // activity. Subscription is checked again before each step.
                    if (activity.bannerLoaded) {
                        if (!BillingActivity.isSubscribed()) {
                            activity.bannerContainer.setVisibility(View.VISIBLE);
                            OxBannerAdManager.getInstance().showAd(activity.bannerContainer, activity.getBannerUnitId(), null, activity.bannerListener);
                        }
                    } else if (!BillingActivity.isSubscribed()) {
                        analytics.Analytics.logEvent("ad_banner_request");
                        OxBannerAdManager.getInstance().load(1, activity.getBannerUnitId(), new BannerLoadListener(activity));
                    }
                }
            }
            // Any other kind hands the observed value to a ScanFragment.
            default -> ((ScanFragment) target).accept(widget);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer start) {
        // Each branch stores or hands off the completer and yields a string that the adapter uses
        // as the future's debug tag. Kind 1 keeps it for the next TexturePreview frame. Kind 26
        // gives it to a p task run on the controller's executor, so completion happens there. Any
        // other kind stores it on the CaptureSession, and the tag includes the session's toString.
        return switch (kind) {
            case 1 -> {
                ((TexturePreview) target).nextFrameCompleter.set(start);
                yield "textureViewImpl_waitForNextFrame";
            }
            case 26 -> {
                CameraController controller = (CameraController) target;
                controller.executor.execute(new p(18, controller, start));
                yield "updateSessionConfigAsync";
            }
            default -> {
                CaptureSession session = (CaptureSession) target;
                session.startStreamingCompleter = start;
                yield "StartStreamingFuture[session=" + session + "]";
            }
        };
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Kind is ignored; the time conversion is delegated to a on the target.
        return ((com.applovin.exoplayer2.e.p) target).a(timeUs);
    }
}

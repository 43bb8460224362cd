/*
 * Lazily created singleton that starts the Google Mobile Ads SDK once and then moves on to
 * MaxSdkManager initialization. initialize returns early while initStatus is INITIALIZING or
 * INITIALIZED. It takes a shortcut when MobileAds already reports its own entry as READY.
 * Otherwise it disables mediation adapter start-up and calls MobileAds.initialize with an
 * InitCompleteListener. onInitialized marks the status INITIALIZED, posts a DeferredTask to the
 * main looper, sets consent mediation to ADMOB and initializes MaxSdkManager.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.manager.InitStatus;
import com.adsdk.android.ads.util.AdSdkLog;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

public class AdMobInitializer extends SdkManagerBase{

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AdMobInitializer instance;

    /**
     * Always passes "AdMob" as the platform name.
     */
    public static void callOnInitialized(AdMobInitializer initializer, Context context, InitializationStatus initializationStatus) {
        initializer.onInitialized("AdMob", context, initializationStatus);
    }

    /**
     * 获取单例
     */
    public static AdMobInitializer getInstance() {
        if (instance == null) {
            synchronized (AdMobInitializer.class) {
                if (instance == null) {
                    instance = new AdMobInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the shared MediationConfig singleton; initStatus is left as it is.
     */
    public static void releaseAds() {
        MediationConfig mediationConfig = MediationConfig.INSTANCE;
        mediationConfig.reset();
    }

    public void initialize(Context context) {
        // Calls after the first start are ignored, so a context passed later is never used.
        if(initStatus == InitStatus.INITIALIZING || initStatus == InitStatus.INITIALIZED)
            return;

        initStatus = InitStatus.INITIALIZING;
        // Initialize the Google Mobile Ads SDK.
        try {
            InitializationStatus status = MobileAds.getInitializationStatus();
            if (status != null) {
                // The status map is looked up by the MobileAds class name; a missing entry gives a
                // null state and falls through to full initialization.
                AdapterStatus s = status.getAdapterStatusMap().get("com.google.android.gms.ads.MobileAds");
                AdapterStatus.State state = s != null ? s.getInitializationState() : null;

                if (AdapterStatus.State.READY == state) {
                    // AdMob SDK 已初始化，因为上次初始化成功的
                    initStatus = InitStatus.INITIALIZED;
                    MaxSdkManager.getInstance().initialize(context);
                    return;
                }
            }
        } catch (Exception e) {
            // An exception while reading the status is only printed, and full initialization goes
            // ahead.
            e.printStackTrace();
        }

        // 禁止sdk自动初始化各聚合平台sdk
        MobileAds.disableMediationAdapterInitialization(context);

        MobileAds.initialize(context, new InitCompleteListener(0, this, context));
    }

    private void onInitialized(String mediationPlatform, Context context, InitializationStatus initializationStatus) {
        if(EventTracker2.INSTANCE.isEnabled()) {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus adapterStatus = statusMap.get(adapterClass);
                if (adapterStatus != null) {
                    String.format("Adapter name: %s, Description: %s, Latency: %d, Sate: %s",
                            adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency(),adapterStatus.getInitializationState());
                }
            }
        }

        // The status flips before MaxSdkManager starts, so an initialize call made from there
        // returns at once.
        initStatus = InitStatus.INITIALIZED;
        (new Handler(Looper.getMainLooper())).post(new DeferredTask(0));

        ConsentManager2.INSTANCE.setMediation(Mediation.ADMOB);

        MaxSdkManager.getInstance().initialize(context);
    }

    public static void logInspectorError(AdInspectorError error) {
        // Null errors are ignored; if reading the message throws, the throwable itself is logged
        // instead.
        if (error != null) {
            try {
                AdSdkLog.d("Admob debug openAdInspector error " + error.getMessage());

            } catch (Throwable e) {
                AdSdkLog.d("Admob debug openAdInspector error " + e);

            }
        }
    }

    @Override
    public void openAdInspector(Activity activity){
        MobileAds.openAdInspector(activity, new FallbackDispatcher(0));
    }
}

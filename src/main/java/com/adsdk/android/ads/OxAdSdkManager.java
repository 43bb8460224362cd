package com.adsdk.android.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import version.VersionUtil;

import com.adsdk.android.ads.mediation.PrimaryAdManagerFactory;
import com.adsdk.android.ads.mediation.SecondaryAdManagerFactory;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.ConsentHelper;
import com.adsdk.android.ads.util.CoreLevelManager;
import com.adsdk.android.ads.base.AdManager;
import com.adsdk.android.ads.config.OxSdkConfigurationImpl;
import com.adsdk.core.ApplicationHelper;
import com.adsdk.core.LtvCalculator;
import com.adsdk.core.MediationPrefs;
import com.amazon.device.ads.AdRegistration;

/**
 * The main entry point for the ad SDK.
 * This class orchestrates the different advertising mediation platforms,
 * manages SDK initialization, handling user consent, and tracks various ad events.
 * It follows the singleton pattern to ensure a single instance is used throughout the application.
 */
public class OxAdSdkManager implements AdManager {

    private static final String TAG = "AdSdkManager";

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile OxAdSdkManager instance;

    private AdEventCallback mAdEventCallback;
    private AdManager mAdManager;
    private boolean mDebugEnabled = false;
    private Context mContext;
    private int mDefaultMediationPlatform = 0;

    private OxAdSdkManager(){}

    /**
     * Enables or disables debugging for the Amazon Publisher Services (APS) SDK.
     *
     * @param debug true to enable APS debugging, false otherwise.
     */
    private void enableApsDebug(boolean debug) {
        AdRegistration.enableLogging(debug);
        AdRegistration.enableTesting(debug);
    }

    /**
     * Retrieves the singleton instance of the OxAdSdkManager.
     * Uses double-checked locking for thread safety.
     *
     * @return The singleton instance of OxAdSdkManager.
     */
    public static OxAdSdkManager getInstance() {
        // The unsynchronized first check skips locking once the instance exists.
        if (instance == null) {
            synchronized (OxAdSdkManager.class) {
                if (instance == null) {
                    instance = new OxAdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Enables or disables debugging across all ad network SDKs managed by this class.
     *
     * @param enabled true to enable debug mode, false otherwise.
     */
    @Override
    public void enableDebug(boolean enabled) {
        mDebugEnabled = enabled;
        AdSdkLog.setEnabled(enabled);
        // Only the current manager is told. A manager chosen later by initialize or
        // switchMediationPlatform does not get mDebugEnabled from here.
        if (mAdManager != null) {
            mAdManager.enableDebug(enabled);
        }
        enableApsDebug(enabled);
    }

    /**
     * Gets the current callback for ad events.
     *
     * @return The AdEventCallback instance.
     */
    public AdEventCallback getAdEventCallback() {
        return mAdEventCallback;
    }

    /**
     * Gets the application context used by the SDK.
     *
     * @return The application Context.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Gets the default mediation platform.
     *
     * @return The default mediation platform ID.
     */
    public int getDefaultMediationPlatform() {
        return mDefaultMediationPlatform;
    }

    /**
     * Gets the frequency of the given event.
     *
     * @param level The event.
     * @return The frequency count.
     */
    public int getFrequencyOfEvent(int level){
        return CoreLevelManager.getInstance().getFrequency(level);
    }

    /**
     * Gets the current cumulative Lifetime Value (LTV) of ads.
     *
     * @return The total LTV value.
     */
    public double getLtAdValue() {
        return LtvCalculator.getAdLtv();
    }

    /**
     * Gets the current mediation platform being used.
     *
     * @param context The application context.
     * @return The mediation platform ID.
     */
    public int getMediationPlatform(Context context) {
        return MediationPrefs.getPrefInt("mediation_platform", mDefaultMediationPlatform);
    }

    /**
     * Gets the SDK configuration of the current mediation manager.
     *
     * @return The SDK configuration.
     */
    @Override
    public OxSdkConfigurationImpl getSdkConfiguration() {
        // Before initialize this returns a fresh default configuration, never null.
        return mAdManager == null ? new OxSdkConfigurationImpl() : mAdManager.getSdkConfiguration();
    }

    /**
     * Initializes the ad SDK. This includes setting up the application context,
     * determining the mediation platform, and initializing related managers.
     *
     * @param context  The application context.
     * @param listener An optional listener to receive callbacks on initialization completion.
     * @throws IllegalArgumentException if the mediation platform is unknown.
     */
    @Override
    public void initialize(@NonNull Context context, @Nullable OnSdkInitializationListener listener) {
        // The application context is kept, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
        // 0 selects the primary manager and 1 the secondary. Any other stored value throws before
        // mAdManager is touched.
        int platform = getMediationPlatform(context);
        switch (platform) {
            case 0:
                mAdManager = PrimaryAdManagerFactory.getInstance();
                break;
            case 1:
                mAdManager = SecondaryAdManagerFactory.getInstance();
                break;
            default:
                throw new IllegalArgumentException("Unknown Platform");
        }
        // mAdManager is reassigned even on repeat calls. If that manager is already initialized,
        // the listener is called synchronously and the helpers below are not initialized again.
        if (isSdkInitialed()) {
            if (listener != null) {
                listener.onInitializationComplete();
            }
            return;
        }
        mAdManager.initialize(context, listener);
        ConsentHelper.init(context);
        CoreLevelManager.getInstance().init(context);
        ApplicationHelper.init((Application) context.getApplicationContext());
    }

    /**
     * Checks if debug mode is enabled.
     *
     * @return true if debug mode is enabled, false otherwise.
     */
    public boolean isDebugEnabled() {
        return mDebugEnabled;
    }

    /**
     * Checks if the SDK has been successfully initialized.
     *
     * @return true if the SDK is initialized, false otherwise.
     */
    @Override
    public boolean isSdkInitialed() {
        return mAdManager != null && mAdManager.isSdkInitialed();
    }

    /**
     * Sets a callback to be notified of ad-related events.
     *
     * @param adEventCallback The callback to set.
     */
    public void setAdEventCallback(AdEventCallback adEventCallback) {
        this.mAdEventCallback = adEventCallback;
    }

    /**
     * Sets the core level for ad behavior.
     *
     * @param context    The application context.
     * @param coreLevel The new core level.
     */
    @Override
    public void setCoreLevel(Context context, int coreLevel){
        if (mAdManager != null) {
            mAdManager.setCoreLevel(context, coreLevel);
        }
        // CoreLevelManager is updated even before any manager exists.
        CoreLevelManager.getInstance().setCoreLevel(coreLevel);
    }

    /**
     * Sets the default mediation platform to be used.
     *
     * @param platform The platform ID to set as default.
     */
    public void setDefaultMediationPlatform(int platform) {
        mDefaultMediationPlatform = platform;
    }

    /**
     * Gets the SDK version.
     *
     * @return The SDK version string.
     */
    @Override
    public String getSdkVersion() {
        return VersionUtil.getSdkVersion(this);
    }


    /**
     * Sets the user's consent for data processing.
     *
     * @param hasConsent true if the user has given consent, false otherwise.
     * @param context    The application context.
     */
    @Override
    public void setHasUserConsent(boolean hasConsent, Context context) {
        if (mAdManager != null) {
            mAdManager.setHasUserConsent(hasConsent, context);
        }
    }

    /**
     * Mutes or unmutes video or audio ads.
     *
     * @param context The application context.
     * @param mute   true to mute, false to unmute.
     */
    @Override
    public void setMute(Context context, boolean mute) {
        if (mAdManager != null) {
            mAdManager.setMute(context, mute);
        }
    }

    /**
     * Sets a user ID associated with ad targeting.
     *
     * @param context The application context.
     * @param userId  The user ID.
     */
    @Override
    public void setUserId(Context context, String userId) {
        if (mAdManager != null) {
            mAdManager.setUserId(context, userId);
        }
    }

    /**
     * Checks if a user consent dialog should be displayed.
     *
     * @return true if the dialog should be shown, false otherwise.
     */
    @Override
    public boolean shouldShowConsentDialog() {
        return mAdManager != null && mAdManager.shouldShowConsentDialog();
    }

    /**
     * Shows the mediation debugger for the current ad network.
     *
     * @param activity The activity from which to show the debugger.
     */
    @Override
    public void showMediationDebugger(Activity activity) {
        if (mAdManager != null) {
            mAdManager.showMediationDebugger(activity);
        }
    }

    /**
     * Switches the active mediation platform at runtime.
     *
     * @param context  The application context.
     * @param platform The new platform to switch to.
     * @param listener A listener to notify on completion.
     * @throws IllegalArgumentException if the platform is unknown.
     */
    public void switchMediationPlatform(Context context, int platform, OnSdkInitializationListener listener){
        // mAdManager is replaced before anything else is checked. An unknown platform throws and
        // leaves everything unchanged.
        switch (platform) {
            case 0:
                mAdManager = PrimaryAdManagerFactory.getInstance();
                break;
            case 1:
                mAdManager = SecondaryAdManagerFactory.getInstance();
                break;
            default:
                throw new IllegalArgumentException("Unknown Platform");
        }
        // This is the stored platform from before the switch, since setMediationPlatform only runs
        // below.
        int oriPlatform = getMediationPlatform(context);
        if (platform == oriPlatform && isSdkInitialed()) {
            return;
        }
        // A different platform is persisted first. If its manager is already initialized, the
        // listener, when non-null, is called at once.
        if (platform != oriPlatform) {
            MediationPrefs.putPrefInt("mediation_platform", platform);
            if (isSdkInitialed()) {
                if (listener != null) {
                    listener.onInitializationComplete();
                }
                return;
            }
        }
        // Reached for the same platform when not initialized, or a new platform whose manager is
        // not initialized. Unlike initialize, ConsentHelper, CoreLevelManager and ApplicationHelper
        // are not initialized here.
        mAdManager.initialize(context, listener);
    }
}

package com.adsdk.android.ads;

/**
 * Told once the ad SDK has finished initializing.
 */
public interface OnSdkInitializationListener {
    void onInitializationComplete();
}

/*
 * Holds one SdkAdManager of kind 1, built when the class loads, so every getInstance call returns
 * that same manager.
 */
package com.adsdk.android.ads.mediation;

import com.adsdk.android.ads.base.AdManager;

/**
 * The manager of platform 1: MAX alone.
 */
public final class SecondaryAdManagerFactory {
    private static final AdManager INSTANCE = new SdkAdManager(1);

    private SecondaryAdManagerFactory() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }
}

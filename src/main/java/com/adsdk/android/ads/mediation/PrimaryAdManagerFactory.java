package com.adsdk.android.ads.mediation;

import com.adsdk.android.ads.base.AdManager;

/**
 * The manager of platform 0: AdMob first, then MAX.
 */
public final class PrimaryAdManagerFactory {
    private static final AdManager INSTANCE = new SdkAdManager(0);

    private PrimaryAdManagerFactory() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }
}

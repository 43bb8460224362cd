/*
 * Finds an adapter class by reflection. The class name is built from the unit's resolved mediation
 * and format, and the class is looked up inside a subpackage of the same name.
 */
package com.adsdk.android.ads.adapter;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.core.AdUnit;

/**
 * Finds the adapter class that loads an ad unit: the one named for the unit's mediation and format,
 * e.g. adapter.AdmobBannerAdapter.AdmobBannerAdapter. Null when no such adapter is present.
 */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    public static Class getAdapterClass(AdUnit adUnit) {
        // For example, MAX with INTERSTITIAL gives "MaxInterstitialAdapter".
        String name = platformName(adUnit.resolveMediation()) + formatName(adUnit.getFormat()) + "Adapter";
        try {
            return Class.forName(AdapterFactory.class.getPackage().getName() + "." + name + "." + name);
        } catch (ClassNotFoundException e) {
            AdSdkLog.w("OxAdapterFactory", "No adapter " + name + " for " + adUnit);
            // A missing class is logged, not thrown.
            return null;
        }
    }

    private static String platformName(Mediation mediation) {
        // Every mediation other than MAX maps to the Admob prefix.
        return mediation == Mediation.MAX ? "Max" : "Admob";
    }

    private static String formatName(AdFormat format) {
        switch (format) {
            case BANNER:
                return "Banner";
            case INTERSTITIAL:
                return "Interstitial";
            case MREC:
                return "Mrec";
            case NATIVE:
                return "Native";
            case OPEN_ADS:
                return "OpenAds";
            default:
                // Any format not listed above, rewarded ones included, maps to "Rewarded".
                return "Rewarded";
        }
    }
}

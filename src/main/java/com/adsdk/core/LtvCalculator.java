package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

/**
 * The lifetime ad value: the revenue of every paid ad impression, summed and kept in the
 * "OxSDK_ltv" preferences.
 */
public final class LtvCalculator {
    private static SharedPreferences prefs() {
        Context context = ApplicationHelper.getContext();
        return context == null ? null : context.getSharedPreferences("OxSDK_ltv", Context.MODE_PRIVATE);
    }

    public static double getAdLtv() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0.0 : Double.longBitsToDouble(prefs.getLong("ad_ltv", 0L));
    }

    /**
     * Adds the revenue that a paid event carries: an AdMob AdValue (in micros) or a MAX ad. Other
     * values add nothing.
     */
    public static void addRevenue(Object paid) {
        double revenue;
        if (paid instanceof AdValue) {
            revenue = ((AdValue) paid).getValueMicros() / 1000000.0;
        } else if (paid instanceof MaxAd) {
            revenue = ((MaxAd) paid).getRevenue();
        } else {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null && revenue > 0) {
            prefs.edit().putLong("ad_ltv", Double.doubleToRawLongBits(getAdLtv() + revenue)).apply();
        }
    }
}

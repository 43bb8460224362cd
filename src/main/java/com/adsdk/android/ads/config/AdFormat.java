/*
 * The kinds of ad the SDK handles; each ad unit carries one.
 */
package com.adsdk.android.ads.config;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    MREC,
    NATIVE,
    OPEN_ADS,
    REWARDED
}

// Stand-in for the AppLovin MAX SDK, which no registry here serves and whose ad servers cannot be
// reached: initialization completes, every ad load reports "no fill" through the listener the
// caller set, and views stay plain empty views.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;

/** A loaded ad; none is ever loaded here. */
public interface MaxAd {
    MaxAdWaterfallInfo getWaterfall();

    AppLovinSdkUtils.Size getSize();

    String getNetworkName();

    String getCreativeId();

    double getRevenue();

    MaxNativeAd getNativeAd();
}

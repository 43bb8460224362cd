// Stand-in for the AppLovin MAX SDK, which no registry here serves and whose ad servers cannot be
// reached: initialization completes, every ad load reports "no fill" through the listener the
// caller set, and views stay plain empty views.
package com.applovin.mediation.nativeAds;

import android.view.View;

/** The assets of a native ad; none is ever loaded here. */
public interface MaxNativeAd {
    View getMediaView();
}

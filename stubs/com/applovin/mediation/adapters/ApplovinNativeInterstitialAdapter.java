// Stand-in for an AppLovin MAX mediation adapter, which no registry here serves. It never loads an
// interstitial (no ad server can be reached), so there is nothing to show.
package com.applovin.mediation.adapters;

import android.app.Activity;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

public class ApplovinNativeInterstitialAdapter {
    /** Shows the loaded interstitial; none is ever loaded here. */
    public static void hn01jk(ApplovinNativeInterstitialAdapter adapter, MaxInterstitialAdapterListener listener, Activity activity) {
    }
}

// Stand-in for the AppLovin MAX SDK's adapter listener, which no registry here serves: the name the
// merged adapter code passes on.
package com.applovin.mediation.adapter.listeners;

public interface MaxInterstitialAdapterListener {
}

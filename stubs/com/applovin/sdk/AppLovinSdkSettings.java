// Stand-in for the AppLovin MAX SDK, which no registry here serves and whose ad servers cannot be
// reached: initialization completes, every ad load reports "no fill" through the listener the
// caller set, and views stay plain empty views.
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private List<String> initializationAdUnitIds;
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        this.initializationAdUnitIds = adUnitIds;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}

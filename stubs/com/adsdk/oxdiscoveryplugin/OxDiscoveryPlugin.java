// Stand-in for the ad SDK's discovery plugin (a separate library that no registry here serves).
// The plugin reports to its own servers, which cannot be reached: it only keeps the callback that
// the SDK registers.
package com.adsdk.oxdiscoveryplugin;

public final class OxDiscoveryPlugin {
    public static final OxDiscoveryPlugin INSTANCE = new OxDiscoveryPlugin();

    private Callback callback;

    private OxDiscoveryPlugin() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

package com.adsdk.android.ads.config;

/**
 * The SDK's configuration: the mediation that ads load through.
 */
public class OxSdkConfigurationImpl {
    private final Mediation mediation;

    public OxSdkConfigurationImpl() {
        this(ContextProvider.INSTANCE.getDefaultMediation());
    }

    public OxSdkConfigurationImpl(Mediation mediation) {
        this.mediation = mediation;
    }

    public Mediation getMediation() {
        return mediation;
    }
}

package com.adsdk.core;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.config.Mediation;

/**
 * Which mediation the SDK loads through, and whether each mediation's SDK has initialized.
 */
public final class MediationConfig {
    public static final MediationConfig INSTANCE = new MediationConfig();

    public Mediation currentMediation;

    public Mediation getDefaultMediation() {
        return ContextProvider.INSTANCE.getDefaultMediation();
    }

    /**
     * Until setMediation or after reset, this is the mediation kept in MediationPrefs.
     */
    public Mediation getCurrentMediation() {
        return currentMediation != null ? currentMediation : MediationPrefs.getCurrentMediation();
    }

    /**
     * A null mediation goes back to the stored one. The flags are not used.
     */
    public void setMediation(int flags, Mediation mediation) {
        this.currentMediation = mediation;
    }

    public void reset() {
        this.currentMediation = null;
    }

    public boolean isInitialized(Mediation mediation) {
        switch (mediation) {
            case MAX:
                return MaxSdkManager.getInstance().isInitialized();
            case ADMOB:
                return AdMobInitializer.getInstance().isInitialized();
            default:
                return false;
        }
    }
}

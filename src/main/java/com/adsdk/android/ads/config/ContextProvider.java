package com.adsdk.android.ads.config;

import android.content.Context;

import com.adsdk.core.ApsIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the application context and the SDK configuration that the app hands over: the default
 * mediation, the APS ids per mediation, the Adjust event tokens and the MAX ad unit lists. A value
 * the app never set answers empty (null id, empty list or map).
 */
public final class ContextProvider {
    public static final ContextProvider INSTANCE = new ContextProvider();

    public static volatile Context appContext;

    private Mediation defaultMediation = Mediation.ADMOB;
    private final Map<Mediation, ApsIds> apsIds = new HashMap<>();
    private final Map<String, String> adjustTokenMap = new HashMap<>();
    private final List<String> initAdUnitIds = new ArrayList<>();
    private String disabledB2bAdUnitIds;

    private ContextProvider() {
    }

    /**
     * Keeps the application context, never an Activity.
     */
    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public Mediation getDefaultMediation() {
        return defaultMediation;
    }

    public String getAppId(Mediation mediation) {
        ApsIds ids = apsIds.get(mediation);
        return ids == null ? null : ids.getAppId();
    }

    /**
     * The APS slot of the format. Native and open ads have none.
     */
    public String getSlotId(Mediation mediation, AdFormat format) {
        ApsIds ids = apsIds.get(mediation);
        if (ids == null) {
            return null;
        }
        switch (format) {
            case BANNER:
                return ids.getBannerId();
            case MREC:
                return ids.getMrecId();
            case INTERSTITIAL:
                return ids.getInterstitialId();
            case REWARDED:
                return ids.getRewardedId();
            default:
                return null;
        }
    }

    public int getInterstitialType(Mediation mediation) {
        ApsIds ids = apsIds.get(mediation);
        return ids == null ? 0 : ids.getInterstitialType();
    }

    public Map<String, String> getAdjustTokenMap() {
        return adjustTokenMap;
    }

    public List<String> getInitAdUnitIds() {
        return initAdUnitIds;
    }

    public String getDisabledB2bAdUnitIds() {
        return disabledB2bAdUnitIds;
    }
}

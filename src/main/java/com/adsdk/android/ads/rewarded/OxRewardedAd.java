package com.adsdk.android.ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.adsdk.a.h_2;
import com.adsdk.a.i_2;
import com.adsdk.a.u0_2;
import com.adsdk.a.v0_2;
import com.adsdk.a.y_2;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.config.a_2;
import com.adsdk.android.ads.config.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper of Rewarded Ads.
 */
public class OxRewardedAd {
    private static final String TAG = "OxRewardedAd";
    private final HashMap<Mediation, y_2> mAdHelpers = new HashMap<>(1);
    protected final HashMap<String, String> mExtraParameterMap = new HashMap<>(2);
    private Mediation currentMediation;
    private final Activity mActivity;

    private final i_2 adUnit;

    private RewardedAdListener mAdListener;

    private boolean isReloadAfterFailed = true;

    /**
     * Default constructor.
     *
     * @param activity the current activity.
     * @param adId     Ox Ads ID.
     */
    public OxRewardedAd(Activity activity, String adId) {
        mActivity = activity;
        adUnit = b_2.a.a(adId, a_2.REWARDED);
    }

    /**
     * @return the ready status of current mediation SDK helper.
     */
    public boolean isReady() {
        return isReady(currentMediation);
    }

    /**
     * Load the ad with the mediation chosen by the ad unit.
     */
    public void loadAd() {
        loadAd(null);
    }

    /**
     * Reports a client-side showing limitation to the current mediation SDK helper.
     *
     * @param instanceId instance ID of target mediation.
     */
    public void onClientShowingLimitation(String instanceId) {
        onClientShowingLimitation(null, instanceId);
    }

    /**
     * Show the ad from current mediation SDK helper.
     */
    public void showAd(Activity activity) {
        v0_2.a.d();
        showAd(activity, null);
    }

    /**
     * @return the ready status of target mediation SDK helper.
     */
    private boolean isReady(Mediation mediation) {
        u0_2 helper = mAdHelpers.get(mediation);
        return helper != null && helper.d();
    }

    /**
     * Load the ad with the mediation chosen by the ad unit.
     *
     * @param extra extra parameter.
     */
    public void loadAd(String extra) {
        Mediation config = adUnit.b();
        currentMediation = config;
        y_2 helper = getAdHelper(config);

        if (helper != null) {
            helper.a(extra, config);
        }
    }

    /**
     * Reports a client-side showing limitation to the current mediation SDK helper.
     *
     * @param mediationName target mediation.
     * @param instanceId    instance ID of target mediation.
     */
    public void onClientShowingLimitation(String mediationName, String instanceId) {
        y_2 helper = mAdHelpers.get(currentMediation);
        if (helper != null) {
            helper.a(a_2.REWARDED, mediationName, instanceId);
        }
    }

    /**
     * Show the ad from current mediation SDK helper.
     *
     * @param extra extra parameter for advanced feature.
     */
    public void showAd(Activity activity, String extra) {
        y_2 helper = mAdHelpers.get(currentMediation);

        if (helper == null) {
            return;
        }
        helper.a(activity, extra);
    }

    /**
     * It will return the ad helper of such mediation.
     *
     * @param mediation Mediation of interest.
     * @return Ox ads helper.
     */
    private y_2 getAdHelper(Mediation mediation) {
        String adUnitId = adUnit.a(mediation);
        if (TextUtils.isEmpty(adUnitId)) {
            h_2.b(TAG, "Failed to get adUnitId of " + mediation);
            return null;
        }

        y_2 helper = mAdHelpers.get(mediation);
        if (helper == null) {
            helper = y_2.a(mActivity, mediation, adUnitId);
        }
        mAdHelpers.put(mediation, helper);

        //Set reload after failed
        helper.b(isReloadAfterFailed);

        //Set listener
        helper.a(mAdListener);

        //Set extra parameters
        for (Map.Entry<String, String> entry : mExtraParameterMap.entrySet()) {
            helper.b(entry.getKey(), entry.getValue());
        }
        return helper;
    }

    /**
     * Destroy OxRewardedAd object and the mediation helpers.
     */
    public void destroyAd() {
        for (Mediation mediation : mAdHelpers.keySet()) {
            y_2 helper = mAdHelpers.get(mediation);
            if (helper != null) {
                helper.f();
            }
        }
        mAdHelpers.clear();
    }

    /**
     * Set ad listener.
     *
     * @param adListener ad listener.
     */
    public void setAdListener(RewardedAdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Set extra parameters which will be appended into the submission of ad loading.
     * It is used for advanced feature.
     *
     * @param key   key of extra parameter.
     * @param value value of extra parameter.
     */
    public void setExtraParameters(String key, String value) {
        mExtraParameterMap.put(key, value);
    }

    /**
     * @param b reload after failed.
     */
    public void setReloadAfterFailed(boolean b) {
        isReloadAfterFailed = b;
    }
}

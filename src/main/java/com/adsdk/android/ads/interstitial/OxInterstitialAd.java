/*
 * Wraps an interstitial ad unit, resolved once from the given id, and builds and caches one helper
 * per mediation. loadAd picks the mediation from the ad unit and records it as currentMediation.
 * It then prepares that helper with the reload-after-failure flag, the listener and the extra
 * parameters before loading it. showAd, isReady and the limitation report all act on the helper
 * for currentMediation. They therefore do nothing, or return false, before a loadAd that builds a
 * helper, or after destroyAd.
 */
package com.adsdk.android.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.adsdk.a.h_2;
import com.adsdk.a.i_2;
import com.adsdk.a.u0_2;
import com.adsdk.a.u_2;
import com.adsdk.a.v0_2;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.config.a_2;
import com.adsdk.android.ads.config.b_2;

import java.util.HashMap;
import java.util.Map;

public class OxInterstitialAd {
    private static final String TAG = "OxInterstitialAd";

    private final Activity mActivity;
    private InterstitialAdListener mAdListener;
    /**
     * Defaults to true and is passed to the helper inside getAdHelper, so a change made through
     * setReloadAfterFailed takes effect only at the next loadAd.
     */
    private boolean isReloadAfterFailed = true;
    private final HashMap<Mediation, u_2> mAdHelpers = new HashMap<>(1);
    private Mediation currentMediation;
    private final i_2 adUnit;
    protected final HashMap<String, String> mExtraParameterMap = new HashMap<>(2);

    public OxInterstitialAd(Activity mActivity, String cpid) {
        this.mActivity = mActivity;
        adUnit = b_2.a.a(cpid, a_2.INTERSTITIAL);
    }

    /**
     * Returns null, caching nothing, when the ad unit yields no id for the mediation. Otherwise
     * the cached or newly created helper has the current flag, the listener and all extra
     * parameters reapplied on every call.
     */
    private u_2 getAdHelper(Mediation mediation) {
        String glAdId = adUnit.a(mediation);
        if (TextUtils.isEmpty(glAdId)) {
            h_2.b(TAG, "Failed to get adUnitId of " + mediation);
            return null;
        }
        u_2 adHelper = mAdHelpers.get(mediation);
        if (adHelper == null) {
            adHelper = u_2.a(mActivity, mediation, glAdId);
        }
        mAdHelpers.put(mediation, adHelper);
        adHelper.b(isReloadAfterFailed);
        adHelper.a(mAdListener);
        for (Map.Entry<String, String> entry : mExtraParameterMap.entrySet()) {
            adHelper.b(entry.getKey(), entry.getValue());
        }
        return adHelper;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String cpPlacementId) {
        // Set even when the helper cannot be built, which leaves showAd and isReady without a
        // helper.
        currentMediation = adUnit.b();
        u_2 adHelper = getAdHelper(currentMediation);
        if (adHelper == null) {
            return;
        }
        adHelper.a(cpPlacementId, currentMediation);
    }

    public void showAd(Activity activity) {
        // Only the one-argument overload calls v0_2.a.d() first.
        v0_2.a.d();
        showAd(activity, null);
    }

    /**
     * The activity given here is the one handed to the helper for showing, and it may differ from
     * the one given to the constructor.
     */
    public void showAd(Activity activity, String cpPlacementId) {
        u_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper == null) {
            return;
        }
        adHelper.a(activity, cpPlacementId);
    }

    public void destroyAd() {
        for (Mediation mediation : mAdHelpers.keySet()) {
            u_2 adHelper = mAdHelpers.get(mediation);
            if (adHelper != null) {
                adHelper.f();
            }
        }
        // Leaves currentMediation, the extra parameters and the reload flag in place; only a new
        // loadAd fills the map again.
        mAdHelpers.clear();
    }

    public boolean isReady() {
        return isReady(currentMediation);
    }

    private boolean isReady(Mediation mediation) {
        u_2 adHelper = mAdHelpers.get(mediation);
        return adHelper != null && adHelper.d();
    }

    public void setAdListener(InterstitialAdListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    public void setReloadAfterFailed(boolean reloadAfterFailed) {
        this.isReloadAfterFailed = reloadAfterFailed;
    }

    public void setExtraParameters(String key, String value) {
        mExtraParameterMap.put(key, value);
    }


    public void onClientShowingLimitation(String cpPlacementId) {
        onClientShowingLimitation(null, cpPlacementId);
    }

    public void onClientShowingLimitation(String adsInfo, String cpPlacementId) {
        u0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.a(a_2.INTERSTITIAL, adsInfo, cpPlacementId);
        }
    }
}

/*
 * Manages a native ad unit, resolved once from the given id, with helpers cached per mediation and
 * built from a Context rather than an Activity. loadAd selects the mediation through the ad unit,
 * records it as currentMediation and prepares its helper with the listener, the view binder and
 * the extra parameters before loading. The view binder also reaches the current helper immediately
 * when set after a load. Show, hide, readiness and limitation calls use only the helper for
 * currentMediation, so they have no effect before a loadAd that yields a helper, or after
 * destroyAd.
 */
package com.adsdk.android.ads.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.adsdk.a.h_2;
import com.adsdk.a.i0_2;
import com.adsdk.a.i_2;
import com.adsdk.a.u0_2;
import com.adsdk.a.v0_2;
import com.adsdk.a.w_2;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.config.a_2;
import com.adsdk.android.ads.config.b_2;

import java.util.HashMap;
import java.util.Map;

public class OxNativeAd {
    private static final String TAG = "OxNativeAd";

    private final Context context;
    private NativeAdListener mAdListener;
    private final HashMap<Mediation, w_2> mAdHelpers = new HashMap<>(1);
    private Mediation currentMediation;
    private final i_2 adUnit;
    protected final HashMap<String, String> mExtraParameterMap = new HashMap<>(2);
    /**
     * Null until setViewBinder runs; whatever is stored, null included, is passed to the helper on
     * every getAdHelper call.
     */
    private ViewBinder mViewBinder;

    public OxNativeAd(Context context, String cpid) {
        this.context = context;
        adUnit = b_2.a.a(cpid, a_2.NATIVE);
    }

    /**
     * Returns null and caches nothing if the ad unit has no id (null or empty) for the mediation.
     * Otherwise the helper, new or reused, receives the current listener, the view binder and all
     * extra parameters.
     */
    private w_2 getAdHelper(Mediation mediation) {
        String glAdId = adUnit.a(mediation);
        if (TextUtils.isEmpty(glAdId)) {
            h_2.b(TAG, "Failed to get adUnitId of " + mediation);
            return null;
        }
        w_2 adHelper = mAdHelpers.get(mediation);
        if (adHelper == null) {
            adHelper = w_2.a(context, mediation, glAdId);
        }
        mAdHelpers.put(mediation, adHelper);
        adHelper.a(mAdListener);
        adHelper.a(mViewBinder);
        for (Map.Entry<String, String> entry : mExtraParameterMap.entrySet()) {
            adHelper.b(entry.getKey(), entry.getValue());
        }
        return adHelper;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String cpPlacementId) {
        // Replaced on every load even if getAdHelper then returns null, leaving later calls
        // without a helper.
        currentMediation = adUnit.b();
        w_2 adHelper = getAdHelper(currentMediation);
        if (adHelper == null) {
            return;
        }
        adHelper.a(cpPlacementId, currentMediation);
    }

    public void showAd(ViewGroup container) {
        // Unlike the two-argument overload, this one first calls v0_2.a.d().
        v0_2.a.d();
        showAd(container, null);
    }

    public void showAd(ViewGroup container, String cpPlacementId) {
        w_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper == null) {
            return;
        }
        adHelper.a(container, cpPlacementId);
    }

    public void destroyAd() {
        for (Mediation mediation : mAdHelpers.keySet()) {
            w_2 adHelper = mAdHelpers.get(mediation);
            if (adHelper != null) {
                adHelper.e();
            }
        }
        // The stored view binder and extra parameters survive, so the next loadAd reapplies them
        // to a fresh helper.
        mAdHelpers.clear();
    }

    public void hidAd() {
        i0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.b();
        }
    }

    public boolean isReady() {
        return isReady(currentMediation);
    }

    private boolean isReady(Mediation mediation) {
        w_2 adHelper = mAdHelpers.get(mediation);
        return adHelper != null && adHelper.d();
    }

    public void setAdListener(NativeAdListener listener) {
        this.mAdListener = listener;
    }

    public void setExtraParameters(String key, String value) {
        mExtraParameterMap.put(key, value);
    }

    public void setViewBinder(ViewBinder viewBinder) {
        // Stored so that later loads apply it, and also pushed at once to the current helper if
        // one exists.
        mViewBinder = viewBinder;
        w_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.a(viewBinder);
        }
    }

    public void onClientShowingLimitation(String cpPlacementId) {
        // Uses null as adsInfo.
        onClientShowingLimitation(null, cpPlacementId);
    }

    public void onClientShowingLimitation(String adsInfo, String cpPlacementId) {
        u0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.a(a_2.NATIVE, adsInfo, cpPlacementId);
        }
    }
}

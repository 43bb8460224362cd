/*
 * Wraps a banner ad unit, resolved once from the given id, around helper objects that are created
 * on demand and cached one per mediation. loadAd asks the ad unit which mediation to use and
 * records it as currentMediation. It then fetches or builds that mediation's helper and pushes the
 * current listener and extra parameters into it before loading. Every later call (show, hide,
 * readiness, auto refresh, limitation reports) looks up the helper for currentMediation. Each of
 * those calls therefore does nothing, or isReady returns false, until a loadAd has produced a
 * helper. destroyAd empties the cache, so another loadAd is needed after it.
 */
package com.adsdk.android.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.adsdk.a.h0_2;
import com.adsdk.a.h_2;
import com.adsdk.a.i0_2;
import com.adsdk.a.i_2;
import com.adsdk.a.r_2;
import com.adsdk.a.u0_2;
import com.adsdk.a.v0_2;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.config.a_2;
import com.adsdk.android.ads.config.b_2;

import java.util.HashMap;
import java.util.Map;

public class OxBannerAd {
    private static final String TAG = "OxBannerAd";

    private final Activity mActivity;
    private BannerAdListener mAdListener;
    /**
     * Entries survive across loads and are removed only by destroyAd.
     */
    private final HashMap<Mediation, r_2> mAdHelpers = new HashMap<>(1);
    private Mediation currentMediation;
    private final i_2 adUnit;
    /**
     * Filled by setExtraParameters and copied into the helper on each getAdHelper call; keys are
     * never removed, and a repeated key keeps its latest value.
     */
    protected final HashMap<String, String> mExtraParameterMap = new HashMap<>(2);

    public OxBannerAd(Activity mActivity, String cpid) {
        this.mActivity = mActivity;
        adUnit = b_2.a.a(cpid, a_2.BANNER);
    }

    /**
     * Returns null without touching the cache when the ad unit has no id for this mediation (null
     * or empty). Otherwise it reuses the cached helper or creates one, then reapplies the listener
     * and every extra parameter. Settings made after an earlier load therefore reach the helper on
     * the next loadAd.
     */
    private r_2 getAdHelper(Mediation mediation) {
        String glAdId = adUnit.a(mediation);
        if (TextUtils.isEmpty(glAdId)) {
            h_2.b(TAG, "Failed to get adUnitId of " + mediation);
            return null;
        }
        r_2 adHelper = mAdHelpers.get(mediation);
        if (adHelper == null) {
            adHelper = r_2.a(mActivity, mediation, glAdId);
        }
        mAdHelpers.put(mediation, adHelper);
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
        // Reassigned on every load, even when no helper can be built; in that case later show and
        // readiness calls find no helper.
        currentMediation = adUnit.b();
        r_2 adHelper = getAdHelper(currentMediation);
        if (adHelper == null) {
            return;
        }
        adHelper.a(cpPlacementId, currentMediation);
    }

    public void showAd(ViewGroup container) {
        // Only this overload calls v0_2.a.d() before showing; calling the two-argument form
        // directly skips it.
        v0_2.a.d();
        showAd(container, null);
    }

    public void showAd(ViewGroup container, String cpPlacementId) {
        r_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper == null) {
            return;
        }
        adHelper.a(container, cpPlacementId);
    }

    public void destroyAd() {
        for (Mediation mediation : mAdHelpers.keySet()) {
            r_2 adHelper = mAdHelpers.get(mediation);
            if (adHelper != null) {
                adHelper.e();
            }
        }
        // currentMediation is kept, but with the map empty every lookup misses until loadAd runs
        // again.
        mAdHelpers.clear();
    }

    public void hidAd() {
        // The cached r_2 helper is assignable to i0_2, h0_2 and u0_2, so these methods all reach
        // the same object.
        i0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.b();
        }
    }

    public boolean isReady() {
        return isReady(currentMediation);
    }

    private boolean isReady(Mediation mediation) {
        r_2 adHelper = mAdHelpers.get(mediation);
        return adHelper != null && adHelper.d();
    }

    public void setAdListener(BannerAdListener listener) {
        this.mAdListener = listener;
    }

    public void setExtraParameters(String key, String value) {
        mExtraParameterMap.put(key, value);
    }

    public void startAutoRefresh() {
        h0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.a();
        }
    }

    public void stopAutoRefresh() {
        h0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.c();
        }
    }

    public void onClientShowingLimitation(String cpPlacementId) {
        // Forwards with a null adsInfo.
        onClientShowingLimitation(null, cpPlacementId);
    }

    public void onClientShowingLimitation(String adsInfo, String cpPlacementId) {
        u0_2 adHelper = mAdHelpers.get(currentMediation);
        if (adHelper != null) {
            adHelper.a(a_2.BANNER, adsInfo, cpPlacementId);
        }
    }
}

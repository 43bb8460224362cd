/*
 * Starts an Admob native ad load for one AdUnit and exposes the base-class state that
 * NativeAdLoadTask and NativeAdListener need. doLoad checks the unit id and posts a
 * NativeAdLoadTask to the SdkRuntime handler. The task and the listener then write requestId, ad
 * and nativeAd, and they report results through the static helpers defined here.
 */
package com.adsdk.android.ads.adapter.AdmobNativeAdapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.adsdk.core.AdAdapter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;
import com.adsdk.core.AdmobNativeAd;
import com.adsdk.core.SdkInitializer;
import com.adsdk.core.SdkRuntime;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.List;

public class AdmobNativeAdapter extends AdAdapter {
    /**
     * Set by NativeAdLoadTask when a native ad arrives; NativeAdListener forwards click,
     * impression and close events to it.
     */
    public AdmobNativeAd nativeAd;

    /**
     * The static helpers below let the load task and the listener set requestId and ad and call
     * postLoadSuccess or postLoadError on the base class; reportError and reportLoadError both end
     * in postLoadError.
     */
    public static String setRequestId(AdmobNativeAdapter adapter, String requestId) {
        adapter.requestId = requestId;
        return requestId;
    }

    public static String getRequestId(AdmobNativeAdapter adapter) {
        return adapter.requestId;
    }

    public static void reportError(AdmobNativeAdapter adapter, OxError error) {
        adapter.postLoadError(error);
    }

    public static AdItem setAd(AdmobNativeAdapter adapter, AdItem ad) {
        adapter.ad = ad;
        return ad;
    }

    public static void notifyLoaded(AdmobNativeAdapter adapter, List list) {
        adapter.postLoadSuccess(list);
    }

    public static void reportLoadError(AdmobNativeAdapter adapter, OxError error) {
        adapter.postLoadError(error);
    }

    public AdmobNativeAdapter(Context context, AdUnit adUnit) {
        super(context, adUnit);
    }

    public static boolean initSDK(Context context) {
        return true;
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        AdSdkLog.d("AdmobNativeAdapter", "initializeSDK");
        SdkInitializer.initialize(application, runnable, SdkRuntime.getInstance().getHandler());
    }

    @Override // com.adsdk.core.AdAdapter
    public void doLoad() {
        String adUnitId = adUnit.getAdUnitIdFor(Mediation.ADMOB);
        if (TextUtils.isEmpty(adUnitId)) {
            AdSdkLog.e(AdmobNativeAdapter.class.getName(), getClass().getSimpleName() + " Adapter onLoad() must have adUnitId");
            // A null or empty id fails with error code 8, and no task is posted.
            postLoadError(OxError.createError(8));
            return;
        }
        // The checked id is stored in the task, so the request uses the same value that passed the
        // check above.
        SdkRuntime.getInstance().getHandler().post(new NativeAdLoadTask(this, adUnitId));
    }

    public final void setNetworkName(ResponseInfo responseInfo, AdmobNativeAd admobNativeAd) {
        admobNativeAd.setNetworkName(responseInfo.getMediationAdapterClassName());
    }
}

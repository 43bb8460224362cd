/*
 * Runs one native ad request on the SdkRuntime handler and turns a delivered NativeAd into the
 * adapter's single loaded item. run records the request id, builds an AdLoader whose native
 * callback is handleNativeAd and whose listener is a NativeAdListener, then starts the request.
 * handleNativeAd fills the adapter's nativeAd and ad fields before it reports success, so listener
 * events that follow find the wrapper in place.
 */
package com.adsdk.android.ads.adapter.AdmobNativeAdapter;

import android.util.Log;

import com.adsdk.core.AdItem;
import com.adsdk.core.AdmobNativeAd;
import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

public class NativeAdLoadTask implements Runnable {
    public final AdmobNativeAdapter adapter;
    public final String adUnitId;

    public NativeAdLoadTask(AdmobNativeAdapter admobNativeAdapter, String str) {
        this.adapter = admobNativeAdapter;
        this.adUnitId = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // requestId is taken from the unit name, not from the Admob unit id held in this task.
            AdmobNativeAdapter.setRequestId(this.adapter, this.adapter.adUnit.getName());
            this.adapter.reportError(AdmobNativeAdapter.getRequestId(this.adapter));
            // The loader is built with ContextProvider.appContext, not with the adapter's own
            // context.
            new AdLoader.Builder(ContextProvider.appContext, this.adUnitId).forNativeAd(this::handleNativeAd).withAdListener(new NativeAdListener(this)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        } catch (Throwable throwable) {
            // Any exception thrown while building or starting the loader is reported as error 17,
            // with its stack trace in the message.
            AdmobNativeAdapter.reportLoadError(this.adapter, OxError.createCustomMsgError(17, "Unexpected exception " + Log.getStackTraceString(throwable)));
        }
    }

    private void handleNativeAd(NativeAd nativeAd) {
        AdSdkLog.d("AdmobNativeAdapter", "onAdLoaded");
        AdmobNativeAdapter admobNativeAdapter = this.adapter;
        admobNativeAdapter.nativeAd = new AdmobNativeAd(admobNativeAdapter.adUnit, nativeAd);
        AdmobNativeAdapter admobNativeAdapter2 = this.adapter;
        AdmobNativeAdapter.setAd(admobNativeAdapter2, admobNativeAdapter2.nativeAd);
        ArrayList<AdItem> arrayList = new ArrayList<>();
        arrayList.add(this.adapter.nativeAd);
        // The network name comes from the mediation adapter class name in the ad's ResponseInfo
        // and is set before success is posted.
        this.adapter.setNetworkName(nativeAd.getResponseInfo(), this.adapter.nativeAd);
        AdmobNativeAdapter.notifyLoaded(this.adapter, arrayList);
    }
}

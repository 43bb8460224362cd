/*
 * Loads one medium-rectangle banner through the Google Mobile Ads AdView and reports the result to
 * the AdAdapter base class. doLoad checks the Admob unit id on the calling thread, then posts the
 * view setup and the request to the SdkRuntime handler. The AdListener callbacks then post either
 * an error or a one-item AdmobMrecAd list. The adView field is state shared by those callbacks: it
 * stays non-null while a load is pending and is cleared once the view has been handed to the
 * AdmobMrecAd.
 */
package com.adsdk.android.ads.adapter.AdmobMrecAdapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.core.AdAdapter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;
import com.adsdk.core.AdmobMrecAd;
import com.adsdk.core.SdkInitializer;
import com.adsdk.core.SdkRuntime;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;

public class AdmobMrecAdapter extends AdAdapter {
    /**
     * Holds the view only from its creation in doLoad until a successful onAdLoaded; null means no
     * load is pending or the result was already delivered.
     */
    public AdView adView;

    public AdmobMrecAdapter(Context context, AdUnit adUnit) {
        super(context, adUnit);
    }

    public static boolean initSDK(Context context) {
        return true;
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        AdSdkLog.d("AdmobMrecAdapter", "initializeSDK");
        // Startup is delegated to SdkInitializer, which is given the callback and the shared
        // SdkRuntime handler.
        SdkInitializer.initialize(application, runnable, SdkRuntime.getInstance().getHandler());
    }

    @Override // com.adsdk.core.AdAdapter
    public void doLoad() {
        String adUnitId = adUnit.getAdUnitIdFor(Mediation.ADMOB);
        // sessionId is set before the empty check, so it is assigned even when the id is missing;
        // the posted task later uses it as the AdView unit id.
        this.sessionId = adUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            AdSdkLog.e(AdmobMrecAdapter.class.getName(), getClass().getSimpleName() + " Adapter onLoad() must have adUnitId");
            // A null or empty id ends the load here with error code 8, and no view is created.
            postLoadError(OxError.createError(8));
            return;
        }
        // View creation and the request run on the SdkRuntime handler rather than on the caller's
        // thread.
        SdkRuntime.getInstance().getHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    AdmobMrecAdapter.this.requestId = AdmobMrecAdapter.this.adUnit.getName();
                    AdmobMrecAdapter.this.reportError(AdmobMrecAdapter.this.requestId);
                    AdmobMrecAdapter.this.adView = new AdView(AdmobMrecAdapter.this.context);
                    AdmobMrecAdapter.this.adView.pause();
                    AdmobMrecAdapter.this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    AdmobMrecAdapter.this.adView.setAdUnitId(AdmobMrecAdapter.this.sessionId);
                    AdmobMrecAdapter.this.adView.setAdListener(new AdListener() {
                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            AdSdkLog.d("AdmobMrecAdapter", "onAdFailedToLoad");
                            AdSdkLog.logAdmobLoadFailInfo(adError);
                            // A null adView means the view was already passed on after a load, so
                            // a failure that comes after that is not reported.
                            if (AdmobMrecAdapter.this.adView != null) {
                                AdmobMrecAdapter.this.postLoadError(new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
                            }
                        }

                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            AdSdkLog.d("AdmobMrecAdapter", "onAdLoaded");
                            // Delivery is posted again to the handler, so adView is read at that
                            // later point rather than inside the callback.
                            SdkRuntime.getInstance().getHandler().post(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    if (AdmobMrecAdapter.this.adView != null) {
                                        ArrayList<AdItem> arrayList = new ArrayList<>();
                                        AdmobMrecAdapter.this.ad = new AdmobMrecAd(AdmobMrecAdapter.this.adUnit, AdmobMrecAdapter.this.adView);
                                        arrayList.add(AdmobMrecAdapter.this.ad);
                                        // The network name must be read from the view's
                                        // ResponseInfo before adView is cleared on the next line.
                                        AdmobMrecAdapter.this.setNetworkName(AdmobMrecAdapter.this.adView.getResponseInfo(), (AdmobMrecAd) AdmobMrecAdapter.this.ad);
                                        // Once the field is cleared, any later failure callback is
                                        // silent and a repeated onAdLoaded ends in the cancel
                                        // error below.
                                        AdmobMrecAdapter.this.adView = null;
                                        AdmobMrecAdapter.this.postLoadSuccess(arrayList);
                                        return;
                                    }
                                    // Reached when adView was already null, for example a second
                                    // onAdLoaded after the first one delivered the ad; it is
                                    // reported as error 18.
                                    AdmobMrecAdapter.this.postLoadError(OxError.createCustomMsgError(18, "Admob Sdk Load Fail : Cancel"));
                                }
                            });
                        }
                    });
                    AdmobMrecAdapter.this.adView.loadAd(new AdRequest.Builder().build());
                } catch (Throwable throwable) {
                    // Any exception while building or loading the view becomes error 17, with the
                    // full stack trace in the message.
                    AdmobMrecAdapter.this.postLoadError(OxError.createCustomMsgError(17, "Unexpected exception " + Log.getStackTraceString(throwable)));
                }
            }
        });
    }

    public final void setNetworkName(ResponseInfo responseInfo, AdmobMrecAd admobMrecAd) {
        // Records the class name of the mediation adapter that filled the request, as given by the
        // ResponseInfo.
        admobMrecAd.setNetworkName(responseInfo.getMediationAdapterClassName());
    }
}

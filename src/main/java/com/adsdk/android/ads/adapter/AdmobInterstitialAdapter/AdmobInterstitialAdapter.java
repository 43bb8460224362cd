/*
 * doLoad checks the unit's AdMob id, then posts InterstitialAd.load to the SDK handler. The load
 * callback wraps the loaded ad in an AdmobInterstitialAd and reports it through postLoadSuccess as
 * a one-item list, or reports the AdMob error code and message through postLoadError. The adapter
 * keeps no view or other state besides requestId and ad.
 */
package com.adsdk.android.ads.adapter.AdmobInterstitialAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.core.AdAdapter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdUnit;
import com.adsdk.core.AdmobInterstitialAd;
import com.adsdk.core.SdkRuntime;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * Loads one AdMob InterstitialAd and hands it on as a single AdmobInterstitialAd.
 */
public class AdmobInterstitialAdapter extends AdAdapter {

    public AdmobInterstitialAdapter(Context context, AdUnit adUnit) {
        super(context, adUnit);
    }

    /**
     * Always true; this adapter does no setup of its own.
     */
    public static boolean initSDK(Context context) {
        return true;
    }

    @Override // com.adsdk.core.AdAdapter
    public void doLoad() {
        final String adUnitId = adUnit.getAdUnitIdFor(Mediation.ADMOB);
        // A null or empty id reports error 8 and no load is started.
        if (TextUtils.isEmpty(adUnitId)) {
            AdSdkLog.e(AdmobInterstitialAdapter.class.getName(), getClass().getSimpleName() + " Adapter onLoad() must have adUnitId");
            postLoadError(OxError.createError(8));
            return;
        }
        // The load runs on the SDK runtime's handler rather than the calling thread.
        SdkRuntime.getInstance().getHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // requestId is set from the unit's name before the load starts.
                    requestId = adUnit.getName();
                    reportError(requestId);
                    InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            AdSdkLog.d("AdmobInterstitialAdapter", "onAdLoaded");
                            ArrayList<AdItem> arrayList = new ArrayList<>();
                            // The ad field keeps the wrapped ad, and the same object is the only
                            // item in the success list.
                            ad = new AdmobInterstitialAd(adUnit, loadedAd);
                            arrayList.add(ad);
                            postLoadSuccess(arrayList);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            AdSdkLog.d("AdmobInterstitialAdapter", "onAdFailedToLoad");
                            AdSdkLog.logAdmobLoadFailInfo(adError);
                            // The AdMob error code and message are passed on as an adapter error.
                            postLoadError(new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
                        }
                    });
                } catch (Throwable throwable) {
                    // A throwable raised while starting the load becomes error 17 carrying the
                    // stack trace.
                    postLoadError(OxError.createCustomMsgError(17, "Unexpected exception " + Log.getStackTraceString(throwable)));
                }
            }
        });
    }
}

/*
 * doLoad checks the unit's AdMob id, then posts the work to the SDK handler. There it builds a
 * paused AdView of banner size and starts one request. The AdListener reports through
 * postLoadError or postLoadSuccess. On success the view moves into the AdMobBannerAd and the
 * adapter drops its own reference.
 */
package com.adsdk.android.ads.adapter.AdmobBannerAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.core.AdAdapter;
import com.adsdk.core.AdItem;
import com.adsdk.core.AdMobBannerAd;
import com.adsdk.core.AdUnit;
import com.adsdk.core.SdkRuntime;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

/**
 * Loads one AdMob banner (AdSize.BANNER, 320x50 dp) and hands it on as a single AdMobBannerAd.
 */
public class AdmobBannerAdapter extends AdAdapter {
    /**
     * Holds the view only while a request is running. Both listener callbacks check it, and it is
     * set to null once the view has been handed on.
     */
    public AdView adView;

    public AdmobBannerAdapter(Context context, AdUnit adUnit) {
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
        // A null or empty id reports error 8 and sends no request.
        if (TextUtils.isEmpty(adUnitId)) {
            AdSdkLog.e(AdmobBannerAdapter.class.getName(), getClass().getSimpleName() + " Adapter onLoad() must have adUnitId");
            postLoadError(OxError.createError(8));
            return;
        }
        // The AdView is created and loaded on the SDK runtime's handler rather than the calling
        // thread.
        SdkRuntime.getInstance().getHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // requestId is set from the unit's name before the request starts.
                    requestId = adUnit.getName();
                    reportError(requestId);
                    adView = new AdView(context);
                    adView.pause();
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(adUnitId);
                    adView.setAdListener(new AdListener() {
                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            AdSdkLog.d("AdmobBannerAdapter", "onAdFailedToLoad");
                            AdSdkLog.logAdmobLoadFailInfo(adError);
                            // When the view was already dropped, the failure is ignored and
                            // nothing is reported.
                            if (adView != null) {
                                postLoadError(new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
                            }
                        }

                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            AdSdkLog.d("AdmobBannerAdapter", "onAdLoaded");
                            // A load that arrives after the view was dropped is reported as error
                            // 18, not as a success.
                            if (adView == null) {
                                postLoadError(OxError.createCustomMsgError(18, "Admob Sdk Load Fail : Cancel"));
                                return;
                            }
                            ArrayList<AdItem> arrayList = new ArrayList<>();
                            ad = new AdMobBannerAd(adUnit, adView);
                            arrayList.add(ad);
                            if (adView.getResponseInfo() != null) {
                                // The network name is the mediation adapter class name, set only
                                // when the response info exists.
                                ad.setNetworkName(adView.getResponseInfo().getMediationAdapterClassName());
                            }
                            // The view now belongs to the AdMobBannerAd.
                            adView = null;
                            postLoadSuccess(arrayList);
                        }
                    });
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Throwable throwable) {
                    postLoadError(OxError.createCustomMsgError(17, "Unexpected exception " + Log.getStackTraceString(throwable)));
                }
            }
        });
    }
}

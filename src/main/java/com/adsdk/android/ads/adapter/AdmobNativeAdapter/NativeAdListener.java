/*
 * Receives Admob ad events for a native load started by NativeAdLoadTask and forwards them to the
 * adapter that owns the task. Close, click and impression go to the AdmobNativeAd that
 * handleNativeAd stored in adapter.nativeAd. A load failure goes to postLoadError, and opening is
 * only logged.
 */
package com.adsdk.android.ads.adapter.AdmobNativeAdapter;

import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdListener extends AdListener {
    /**
     * Gives access to the adapter, and through it to the nativeAd field that is filled after a
     * successful load.
     */
    public final NativeAdLoadTask loadTask;

    public NativeAdListener(NativeAdLoadTask nativeAdLoadTask) {
        this.loadTask = nativeAdLoadTask;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        super.onAdClosed();
        AdSdkLog.d("AdmobNativeAdapter", "onOxAdClose");
        this.loadTask.adapter.nativeAd.notifyClosed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        super.onAdClicked();
        AdSdkLog.d("AdmobNativeAdapter", "onOxAdClicked");
        this.loadTask.adapter.nativeAd.notifyAdClicked();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        super.onAdImpression();
        AdSdkLog.d("AdmobNativeAdapter", "onOxAdDisplayed");
        this.loadTask.adapter.nativeAd.notifyDisplayed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        AdSdkLog.d("AdmobNativeAdapter", "onAdFailedToLoad" + adError.getMessage());
        AdSdkLog.logAdmobLoadFailInfo(adError);
        // The Admob error code and message are passed on unchanged and tagged with the Adapter
        // error type.
        AdmobNativeAdapter.reportError(this.loadTask.adapter, new OxError(adError.getCode(), adError.getMessage(), OxError.ErrorType.Adapter));
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        // Only logged; no event reaches the AdmobNativeAd.
        AdSdkLog.d("AdmobNativeAdapter", "onAdOpened");
        super.onAdOpened();
    }
}

/*
 * Display listener owned by one NativeAdSlot. Clicks and display failures become analytics events
 * only when the owner is a ResultNativeAd, and the other callbacks do nothing.
 */
package app.ads2;

import com.adsdk.android.ads.nativead.OxNativeAdListener;
import com.adsdk.android.ads.util.error.OxError;

import analytics.Analytics;

public final class NativeAdListener implements OxNativeAdListener {

    public final NativeAdSlot owner;

    /**
     * NativeAdSlot passes itself here when it builds its showListener field.
     */
    public NativeAdListener(NativeAdSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDisplayed(String adUnitId, String adInfo) {
        // 原生广告视图出现，无使用
    }

    @Override
    public void onAdClicked(String adUnitId, String adInfo) {
        // 原生广告视图点击
        if (owner instanceof ResultNativeAd) {
            Analytics.logEvent("ad_native_click"); // 结果页原生广告，点击
        }
    }

    @Override
    public void onAdDisplayFailed(String adUnitId, String adInfo, OxError oxError) {
        // 原生广告视图出现失败
        if (owner instanceof ResultNativeAd) {
            Analytics.logEvent("ad_native_show_failed"); // 结果页原生广告，展示失败
        }
    }

    @Override
    public void onAdClosed(String adUnitId, String adInfo) {
        // 原生广告视图关闭，无使用
    }

    @Override
    public void onAdRevenue(String adUnitId, String adRevenue) {
        // 原生广告视图金额
    }
}

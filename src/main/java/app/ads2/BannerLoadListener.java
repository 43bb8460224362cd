/*
 * Receives banner load results for a BaseBannerActivity. A failed load only logs an event. A
 * successful one marks the host's banner as loaded, reveals its container, hands the ad to the
 * manager for display with the host's listener, and then refreshes the billing entrance.
 */
package app.ads2;

import android.view.View;

import com.adsdk.android.ads.banner.OxBannerAdLoadListener;
import com.adsdk.android.ads.banner.OxBannerAdManager;
import com.adsdk.android.ads.util.error.OxError;

import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import analytics.Analytics;

public final class BannerLoadListener implements OxBannerAdLoadListener {

    public final BaseBannerActivity host;

    public BannerLoadListener(BaseBannerActivity host) {
        this.host = host;
    }

    @Override
    public void onAdFinished(OxError oxError) {
        // 横幅广告加载结束
        if (oxError != null) {
            Analytics.logEvent("ad_banner_show_failed"); // 首页支撑点广告，请求失败
        }
    }

    @Override
    public void onAdReceived(int count) {
        // 横幅广告视图加载完成
        if (host.isDestroyed()) return;
        // Destroyed hosts and subscribers get nothing shown, and bannerLoaded stays false, so the
        // billing entrance keeps its current state.
        if (BillingActivity.isSubscribed()) return;

        Analytics.logEvent("ad_banner_show_success"); // 首页支撑点广告，展示成功
        host.bannerLoaded = true;
        if (!BillingActivity.isSubscribed()) {
            host.bannerContainer.setVisibility(View.VISIBLE);
            OxBannerAdManager.getInstance().showAd(host.bannerContainer, host.getBannerUnitId(), null, host.bannerListener);
        }
        // This runs after bannerLoaded is set, so the billing entrance is always hidden here.
        host.updateBillingEntrance();
    }
}

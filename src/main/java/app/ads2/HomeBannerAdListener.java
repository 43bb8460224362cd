/*
 * Per-activity display listener that BannerLoadListener passes when showing a banner. Only clicks
 * produce an analytics event; the display, failure, close and revenue callbacks do nothing.
 */
package app.ads2;

import com.adsdk.android.ads.banner.OxBannerAdListener;
import com.adsdk.android.ads.util.error.OxError;

import analytics.Analytics;

public final class HomeBannerAdListener implements OxBannerAdListener {

    @Override
    public void onAdClicked(String adUnitId, String adInfo) {
        Analytics.logEvent("ad_banner_click"); // 首页支撑点广告，点击
    }

    @Override
    public void onAdDisplayed(String adUnitId, String adInfo) {
        // 横幅广告视图出现，无使用
    }

    @Override
    public void onAdDisplayFailed(String adUnitId, String adInfo, OxError oxError) {
        // 横幅广告视图出现失败，无使用
    }

    @Override
    public void onAdClosed(String adUnitId, String adInfo) {
        // 横幅广告视图关闭，无使用
    }

    @Override
    public void onAdRevenue(String adUnitId, String adInfo) {
        // 横幅广告视图收入
    }
}

/*
 * Base for result screens that show one native ad and may show an interstitial on leaving.
 * onCreate requests an interstitial into the static InterstitialState when none is cached and
 * fresh. setContentView shows the shared ResultNativeAd in getAdContainer. onBackPressed shows the
 * interstitial and leaves finishing to InterstitialDisplayListener, and onDestroy requests the
 * next native ad. Subscribers get no loads or shows, and finish straight away on back.
 */
package app.ads2;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.interstitial.OxInterstitialAdManager;
import com.adsdk.android.ads.nativead.OxNativeAdManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdCallbackDispatcher;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import analytics.Analytics;

public abstract class BaseResultActivity extends AppCompatActivity {

    public abstract ViewGroup getAdContainer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // VIP 用户不预加载插屏
        if (BillingActivity.isSubscribed()) return;

        // 检查插屏缓存，没有或过期就加载
        if (!InterstitialState.loading && !isInterstitialValid()) {
            InterstitialState.loading = true;
            OxInterstitialAdManager.getInstance().load(1, "QR2021_I_in Result", InterstitialState.loadListener);
        }
    }

    @Override
    public void onDestroy() {
        getAdContainer().removeAllViews();
        if (!BillingActivity.isSubscribed()) {
            NativeAdSlot nativeAd = ResultNativeAd.getInstance();
            if (!nativeAd.loading) {
                Analytics.logEvent("ad_native_request"); // 结果页原生广告，请求
                nativeAd.loading = true;
                OxNativeAdManager.getInstance().load(1, "QR2021_NB_in New Result", nativeAd.loadListener);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every call records an AdChance event with the unit id, and subscribers also get
        // Result=Vip.
        Bundle bundle = new Bundle();
        NativeAdSlot nativeAd = ResultNativeAd.getInstance();
        if (BillingActivity.isSubscribed()) {
            bundle.putString("AdUnityId", nativeAd.getAdUnitId());
            bundle.putString("Result", "Vip");
            OxAdSdk.trackEvent("AdChance", bundle);
        } else {
            bundle.putString("AdUnityId", nativeAd.getAdUnitId());
            OxAdSdk.trackEvent("AdChance", bundle);
            if (!nativeAd.hasAd()) {
                // With nothing cached yet, this callback lets NativeAdLoadListener show the ad in
                // this activity's container once a load arrives.
                nativeAd.callback = () -> nativeAd.showAd2(this, getAdContainer());
                OxNativeAdManager.getInstance().addAdLoadListener(nativeAd.getAdUnitId(), nativeAd.loadListener);
                if (!nativeAd.hasAd()) {
                    if (!nativeAd.loading) {
                        Analytics.logEvent("ad_native_request"); // 结果页原生广告，请求
                        nativeAd.loading = true;
                        OxNativeAdManager.getInstance().load(1, nativeAd.getAdUnitId(), nativeAd.loadListener);
                    }
                } else {
                    nativeAd.showAd2(this, getAdContainer());
                }
            }
            // Every non-subscriber path reaches this call; with nothing cached, showAd2 hides the
            // unit before asking to show it.
            nativeAd.showAd2(this, getAdContainer());
        }
    }

    @Override
    public final void onBackPressed() {
        if (BillingActivity.isSubscribed()) {
            finish();
            return;
        }
        if (isInterstitialValid() && canShowInterstitialAd()) {
            // The dispatcher targets this activity. InterstitialDisplayListener finishes it once
            // the interstitial shows or fails, so finish is not called here.
            InterstitialState.pendingAction = new AdCallbackDispatcher(this, 25);
            OxInterstitialAdManager.getInstance().showAd(this, "QR2021_I_in Result", null, InterstitialState.showListener);
        } else {
            finish();
        }
    }

    // 已缓存插屏且加载时间在一小时内
    private static boolean isInterstitialValid() {
        // A lastLoadTime of 0 means no load has completed, so the cache counts as stale even if
        // the manager reports ads.
        return OxInterstitialAdManager.getInstance().fetchAdsCount("QR2021_I_in Result") > 0
                && InterstitialState.lastLoadTime != 0L
                && SystemClock.elapsedRealtime() - InterstitialState.lastLoadTime < 3600000L;
    }

    // 距上次插屏展示需超过远程配置的间隔（分钟）
    private static boolean canShowInterstitialAd() {
        if (InterstitialState.lastShowTime == 0L) return true;
        // The remote value is treated as minutes and truncated after scaling, so 1.5 gives 90
        // seconds and 0.99 gives 59.
        int intervalSeconds = (int) (60
                * FirebaseRemoteConfig.getInstance().getDouble("common_inter_ad_interval_time"));
        // With 90 seconds, a show 89000 ms after the last one is refused and one at 90001 ms is
        // allowed.
        return SystemClock.elapsedRealtime() - InterstitialState.lastShowTime > intervalSeconds * 1000;
    }
}

/*
 * Shared base for one native ad unit. Subclasses give the unit id and view binder, and the slot
 * holds a loading flag plus load and display listeners bound to itself. Screens set callback
 * before loading so the ad is shown when it arrives, and they call showAd2 to render it into a
 * container.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import com.adsdk.android.ads.nativead.OxNativeAdManager;
import com.adsdk.android.ads.nativead.ViewBinder;

import analytics.Analytics;

public abstract class NativeAdSlot {

    /**
     * Callers set this before requesting a load, and NativeAdLoadListener clears it; volatile
     * makes each write visible across threads.
     */
    public volatile boolean loading = false;
    public volatile boolean loaded = false;

    /** 广告加载成功后的回调 */
    public AdLoadedCallback callback;

    public final NativeAdLoadListener loadListener = new NativeAdLoadListener(this);
    public final NativeAdListener showListener = new NativeAdListener(this);

    public abstract ViewBinder getViewBinder();
    public abstract String getAdUnitId();

    public final boolean hasAd() {
        return OxNativeAdManager.getInstance().fetchAdsCount(getAdUnitId()) > 0;
    }

    public final void showAd2(Activity context, ViewGroup adContainer) {
        if (this instanceof ResultNativeAd) {
            Analytics.logEvent("ad_native_show_success"); // 结果页原生广告展示成功
        }
        // When the manager has no cached ad, the unit is hidden before the show call.
        if (!hasAd()) {
            OxNativeAdManager.getInstance().hidAd(getAdUnitId());
        }
        OxNativeAdManager.getInstance().showAd(
                context, adContainer, getAdUnitId(), null, getViewBinder(), showListener);
    }
}

/*
 * Load listener owned by one NativeAdSlot. It clears the slot's loading flag on success or finish,
 * and on success it runs the slot's callback.
 */
package app.ads2;

import com.adsdk.android.ads.nativead.OxNativeAdLoadListener;
import com.adsdk.android.ads.nativead.OxNativeAdManager;
import com.adsdk.android.ads.util.error.OxError;

/** 原生广告加载回调，触发 callback */
public final class NativeAdLoadListener implements OxNativeAdLoadListener {
    public final NativeAdSlot owner;

    public NativeAdLoadListener(NativeAdSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onAdReceived(int adCount) {
        OxNativeAdManager.getInstance().destroyAds(owner.getAdUnitId(), null);
        owner.loading = false;
        // The callback is read once into a local; when it is null, nothing is shown when the ad
        // arrives.
        AdLoadedCallback callback = owner.callback;
        if (callback != null) callback.onAdLoaded();
    }

    @Override
    public void onAdFinished(OxError oxError) {
        owner.loading = false;
    }
}

/*
 * Records the time of each successful interstitial load and clears the loading flag on success and
 * on finish, so BaseResultActivity can request again after a failed load.
 */
package app.ads2;

import android.os.SystemClock;

import com.adsdk.android.ads.interstitial.OxInterstitialAdLoadListener;
import com.adsdk.android.ads.util.error.OxError;

public final class InterstitialLoadListener implements OxInterstitialAdLoadListener {

    @Override
    public void onAdReceived(int adCount) {
        // 插页广告加载完成，记录加载时间
        InterstitialState.lastLoadTime = SystemClock.elapsedRealtime();
        InterstitialState.loading = false;
    }

    @Override
    public void onAdFinished(OxError oxError) {
        // 插页广告加载结束
        InterstitialState.loading = false;
    }
}

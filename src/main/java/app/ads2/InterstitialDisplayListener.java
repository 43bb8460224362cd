/*
 * Handles interstitial display outcomes for the result screens. A successful display stamps
 * lastShowTime for the interval check. Either outcome finishes the activity queued in
 * pendingAction by onBackPressed, then clears it so that activity is finished only once.
 */
package app.ads2;

import android.os.SystemClock;

import com.adsdk.android.ads.interstitial.OxInterstitialAdListener;
import com.adsdk.android.ads.util.error.OxError;

public final class InterstitialDisplayListener implements OxInterstitialAdListener {

    @Override
    public void onAdClicked(String adUnitId, String adInfo) {
        // 插页广告点击，无使用
    }

    @Override
    public void onAdDisplayed(String adUnitId, String adInfo) {
        // 插页广告展示成功，记录展示时间并关闭结果页
        InterstitialState.lastShowTime = SystemClock.elapsedRealtime();

        if (InterstitialState.pendingAction != null) {
            ((BaseResultActivity) InterstitialState.pendingAction.target).finish();
            InterstitialState.pendingAction = null;
        }
    }

    @Override
    public void onAdDisplayFailed(String adUnitId, String adInfo, OxError oxError) {
        // 插页广告展示失败，直接关闭结果页
        if (InterstitialState.pendingAction != null) {
            ((BaseResultActivity) InterstitialState.pendingAction.target).finish();
            InterstitialState.pendingAction = null;
        }
    }

    @Override
    public void onAdClosed(String adUnitId, String adInfo) {
        // 插页广告关闭，无使用
    }

    @Override
    public void onAdRevenue(String adUnitId, String adRevenue) {
        // 插页广告收入
    }
}

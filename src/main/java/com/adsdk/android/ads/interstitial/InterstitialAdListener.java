package com.adsdk.android.ads.interstitial;

import com.adsdk.android.ads.base.AdListener;

/**
 * @ClassName: InterstitialAdListener
 * @Description: 关于广告生命周期事件回调。
 */
public abstract class InterstitialAdListener extends AdListener {
}

/*
 * Invoked by NativeAdLoadListener when its slot's native ad load succeeds.
 */
package app.ads2;

/** 广告加载成功后的回调 */
public interface AdLoadedCallback {
    void onAdLoaded();
}

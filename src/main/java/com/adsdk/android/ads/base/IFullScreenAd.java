package com.adsdk.android.ads.base;

import android.content.Context;

/**
 * @ClassName: IFullScreenAd
 * @Description: 接口，用于统一控制 HelperActivity 和广告生命周期。
 */
public interface IFullScreenAd {
    /**
     * @Title: showAd
     * @Description: 展示广告
     */
    void showAd(String placement);

    /**
     * @Title: setReloadAfterFailed
     * @Description: 广告加载失败时自动重新加载
     */
    void setReloadAfterFailed(boolean isReloadAfterFailed);

    /**
     * @Title: finishHelperActivity
     * @Description: 结束 HelperActivity
     */
    void finishHelperActivity(Context context, String logTag);

    /**
     * @Title: startHelperActivity
     * @Description: 显示播放全屏广告的 HelperActivity。
     */
    void startHelperActivity(Context context, String logTag);

    /**
     * @Title: showAd
     * @Description: 展示广告
     */
    void showAd();
}

// Stand-in for the Pangle (ByteDance) ad SDK, which no registry here serves: the callback names
// that the merged adapter code implements or reads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdClicked();

    void onAdDismissed();

    void onAdShowed();
}

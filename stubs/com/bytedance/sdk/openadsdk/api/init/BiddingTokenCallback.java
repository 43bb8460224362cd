// Stand-in for the Pangle (ByteDance) ad SDK, which no registry here serves: the callback names
// that the merged adapter code implements or reads.
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}

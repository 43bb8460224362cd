// Stand-in for Amazon Publisher Services (APS), which no registry here serves and whose bid servers
// cannot be reached: registration completes, and every bid request reports that no ad came back.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/** Every bid request ends with "no fill" on the main thread. */
public class DTBAdRequest {
    private DTBAdSize[] sizes;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No ad returned")));
    }
}

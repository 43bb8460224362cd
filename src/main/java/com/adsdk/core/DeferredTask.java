/*
 * A Runnable whose constructor-set kind picks one static call to make when it runs. Kinds 0 to 2
 * each call a different static method, kind 3 returns without doing anything, and every other
 * value takes the default branch.
 */
package com.adsdk.core;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class DeferredTask implements Runnable {
    /**
     * Fixed at construction; the same instance always takes the same branch.
     */
    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AdMobInitializer.releaseAds();
                return;
            case 1:
                DtbDeviceRegistration.hn01jk();
                return;
            case 2:
                com.applovin.impl.sdk.utils.w_2.k();
                return;
            case 3:
                break;
            default:
                int value = AlarmManagerSchedulerBroadcastReceiver.hn01jk;
                return;
        }
    }
}

package com.adsdk.core;

/**
 * Posted to the main thread once a mediation SDK has initialized: tells the SDK's init listeners.
 */
public final class InitTask implements Runnable {
    public final SdkManagerBase manager;

    public InitTask(SdkManagerBase manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SdkManagerBase.notifyInitialized();
    }
}

/*
 * Lazily creates one shared SdkRuntime. Its main-thread handler exists from construction, while
 * the background thread starts only on the first getBackgroundHandler call and is reused after
 * that.
 */
package com.adsdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The SDK's handlers: the main-thread handler that results and timers are posted to, and one
 * background thread, started on first use.
 */
public final class SdkRuntime {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile SdkRuntime instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler backgroundHandler;

    public static SdkRuntime getInstance() {
        if (instance == null) {
            synchronized (SdkRuntime.class) {
                if (instance == null) {
                    instance = new SdkRuntime();
                }
            }
        }
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns the same handler as getMainHandler; DelayedTask posts through this one.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    public synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("OxAdSdk");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}

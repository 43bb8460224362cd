/*
 * These static fields live for the whole process and are shared by every result screen. Both times
 * are elapsedRealtime milliseconds, where 0 means it never happened.
 */
package app.ads2;

import app.ads.AdCallbackDispatcher;

/** 插屏广告共享状态 */
public abstract class InterstitialState {

    public static long lastLoadTime = 0;
    public static long lastShowTime = 0;
    public static boolean loading = false;
    public static AdCallbackDispatcher pendingAction = null;

    public static final InterstitialLoadListener loadListener = new InterstitialLoadListener();
    public static final InterstitialDisplayListener showListener = new InterstitialDisplayListener();
}

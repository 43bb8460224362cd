// Stand-in for a Crashlytics internal (CrashlyticsNativeComponentDeferredProxy): keeps the native
// component provider once it becomes available. No native crash reporting runs here.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public volatile Provider provider;

    public static void hn02jk(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.provider = provider;
    }
}

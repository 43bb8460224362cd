// Stands for an outlined Android API 29 call in Firebase Messaging's package (R8 API outlining):
// b() is the class-verification hook, hn03jk() creates a WifiNetworkSpecifier.Builder.
package com.google.firebase.messaging;

import android.net.wifi.WifiNetworkSpecifier;

public final class b_2 {
    public static void b() {
    }

    public static WifiNetworkSpecifier.Builder hn03jk() {
        return new WifiNetworkSpecifier.Builder();
    }
}

// Stand-in for an internal utility of the AppLovin MAX SDK (obfuscated name), which no registry
// here serves.
package com.applovin.impl.sdk.utils;

public final class w_2 {
    private w_2() {
    }

    /** The SDK's deferred housekeeping step; with no SDK state to tend here, there is nothing to do. */
    public static void k() {
    }
}

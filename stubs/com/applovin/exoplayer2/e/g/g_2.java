// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.e.g;

import com.applovin.exoplayer2.e.h_2;

public final class g_2 {
    public static h_2[] hn01jk() {
        return new h_2[0];
    }
}

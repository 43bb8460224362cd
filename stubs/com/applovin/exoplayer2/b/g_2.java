// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.v_2;
import com.applovin.exoplayer2.c.h_2;

public class g_2 {
    public static final class a_2 {
        public static void hn04jk(a_2 dispatcher, v_2 format, h_2 evaluation) {
        }
    }
}

// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static final class a_2 {
        public static void hn03jk(a_2 dispatcher, g_2 drm, int state) {
        }

        public static void hn05jk(a_2 dispatcher, g_2 drm, Exception error) {
        }
    }
}

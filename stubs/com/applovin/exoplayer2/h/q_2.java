// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.h;

public class q_2 {
    public static final class a_2 {
        public static void hn04jk(a_2 dispatcher, q_2 source, m_2 mediaLoadData) {
        }
    }
}

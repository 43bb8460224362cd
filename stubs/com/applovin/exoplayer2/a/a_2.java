// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;

public final class a_2 {
    public static void i(b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    public static void g(a_2 collector, an player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    public static void hn04jk(b_2.a_2 eventTime, ak value, b_2 listener) {
    }

    public static void B(b_2.a_2 eventTime, o_2 value, b_2 listener) {
    }

    public static void M(b_2.a_2 eventTime, am value, b_2 listener) {
    }

    public static void L(b_2.a_2 eventTime, m_2 value, b_2 listener) {
    }

    public static void I(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 value, b_2 listener) {
    }

    public static void r(b_2.a_2 eventTime, ac value, b_2 listener) {
    }

    public static void k(b_2.a_2 eventTime, an.a_2 value, b_2 listener) {
    }
}

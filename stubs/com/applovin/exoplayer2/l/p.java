// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

public final class p {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }

    /** Hands the event to each listener in the set. */
    public static void hn02jk(CopyOnWriteArraySet listeners, int eventFlag, a_2 event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}

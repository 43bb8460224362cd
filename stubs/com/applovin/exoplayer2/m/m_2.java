// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }

    public static void hn01jk(m_2 helper, Display display) {
    }
}

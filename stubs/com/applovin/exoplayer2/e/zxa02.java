// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.e;

import android.net.Uri;
import java.util.Map;

public final class zxa02 {
    public static h_2[] hn01jk(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }

    public static h_2[] hn02jk() {
        return new h_2[0];
    }
}

// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.e;

import android.net.Uri;
import java.util.Map;

public interface l_2 {
    h_2[] a(Uri uri, Map map);

    h_2[] createExtractors();
}

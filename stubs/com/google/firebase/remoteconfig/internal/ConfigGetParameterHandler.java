// Stand-in for a Firebase Remote Config internal (ConfigGetParameterHandler): tells a listener
// that a key was read from a config container.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {

    public static void hn01jk(BiConsumer listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}

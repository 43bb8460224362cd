// Stand-in for an ML Kit internal logging name (Play services clearcut logging, which no registry serves
// and no server is reached for): the calls are accepted and nothing is sent.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzig {
    public final String name;

    public zzig(String name) {
        this.name = name;
    }

    public static zzig zzb(String name) {
        return new zzig(name);
    }
}

// Stand-in for an ML Kit internal logging name (Play services clearcut logging, which no registry serves
// and no server is reached for): the calls are accepted and nothing is sent.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzii {
    public static void zza(zzig logger, int format, int source, long startMs, int height, int width, int size, int rotation) {
    }
}

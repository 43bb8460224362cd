// Stand-in for an ML Kit internal logging name (Play services clearcut logging, which no registry serves
// and no server is reached for): the calls are accepted and nothing is sent.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzjr {
    public final Object options;

    public zzjr(Object options) {
        this.options = options;
    }
}

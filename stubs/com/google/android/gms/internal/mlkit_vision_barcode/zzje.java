// Stand-in for an ML Kit internal logging name (Play services clearcut logging, which no registry serves
// and no server is reached for): the calls are accepted and nothing is sent.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzje {
    public zzjr options;

    public zzje zzf(zzjr options) {
        this.options = options;
        return this;
    }
}

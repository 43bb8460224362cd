// Stand-in for an ML Kit internal logging name (Play services clearcut logging, which no registry serves
// and no server is reached for): the calls are accepted and nothing is sent.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzlo {
    public final String name;

    public zzlo(String name) {
        this.name = name;
    }

    public void zzd(zzlr event, zzjc type) {
    }
}

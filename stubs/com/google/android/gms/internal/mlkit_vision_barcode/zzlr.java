// Stand-in for an ML Kit internal logging name (Play services clearcut logging, which no registry serves
// and no server is reached for): the calls are accepted and nothing is sent.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzlr {
    public final zzje event;
    public final int count;

    public zzlr(zzje event, int count) {
        this.event = event;
        this.count = count;
    }

    public static zzlr zze(zzje event, int count) {
        return new zzlr(event, count);
    }
}

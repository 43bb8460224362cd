// Stand-in for the ExoPlayer internals that the AppLovin SDK bundles under obfuscated names
// (com.applovin.exoplayer2.*). Only the members that the library branches of the app's merged
// classes name are here; no job of this app runs them.
package com.applovin.exoplayer2.m;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import asyncimpl.FutureHandleImpl;

public final class zxa04 implements Runnable {
    public final FutureHandleImpl handle;
    public final CallbackToFutureAdapter.Completer completer;
    public final long delayMs;
    public final int kind;

    public zxa04(FutureHandleImpl handle, CallbackToFutureAdapter.Completer completer, long delayMs, int kind) {
        this.handle = handle;
        this.completer = completer;
        this.delayMs = delayMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.set(handle);
    }
}

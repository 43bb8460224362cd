// Stand-in for Play services Tasks' CancellationTokenSource (com.google.android.gms.tasks): hands out
// one token and cancels it.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private final CancellationToken token = new CancellationToken();

    public CancellationToken getToken() {
        return token;
    }

    public void cancel() {
        token.cancelled = true;
    }
}

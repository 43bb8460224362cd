// Stand-in for Play services Tasks' CancellationToken (com.google.android.gms.tasks), which no registry
// serves: tells whether its source was cancelled.
package com.google.android.gms.tasks;

public class CancellationToken {
    volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}

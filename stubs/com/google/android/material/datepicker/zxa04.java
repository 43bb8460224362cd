package com.google.android.material.datepicker;

/**
 * Stands in for a posted library Runnable that reports a failed font request (status, kind,
 * receiver).
 */
public final class zxa04 implements Runnable {
    public final int status;
    public final int kind;
    public final Object receiver;

    public zxa04(int status, int kind, Object receiver) {
        this.status = status;
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public void run() {
    }
}

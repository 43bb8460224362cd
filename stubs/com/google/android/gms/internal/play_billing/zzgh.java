// Stand-in for Google Play Billing's internal log event (obfuscated name zzgh).
package com.google.android.gms.internal.play_billing;

/**
 * Keeps a billing log event's four values and prints them as name=value pairs.
 */
public final class zzgh {
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    public zzgh(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "reason=" + reason + " operation=" + operation + " responseCode=" + responseCode + " debugMessage=" + debugMessage;
    }
}

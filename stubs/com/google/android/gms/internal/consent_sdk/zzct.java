// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

/** The SDK's internal step run before a form load; there is nothing to prepare here. */
public final class zzct {
    private zzct() {
    }

    public static void zza() {
    }
}

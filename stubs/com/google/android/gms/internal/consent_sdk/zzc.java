// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import l6.zxa07;

/** The SDK's per-app holder of the consent information and the form loader. */
public final class zzc {
    private static zzc instance;

    private final zxa07 consentInformation = new zxa07();
    private final zzbf formLoader = new zzbf();

    private zzc() {
    }

    public static synchronized zzc zza(Context context) {
        if (instance == null) {
            instance = new zzc();
        }
        return instance;
    }

    /** The consent information. */
    public zxa07 zzb() {
        return consentInformation;
    }

    /** The consent form loader. */
    public zzbf zzc() {
        return formLoader;
    }
}

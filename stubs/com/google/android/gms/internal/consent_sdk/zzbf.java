// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import l6.zxa02;
import l6.zxa04;
import l6.zxa010;

/** Loads and shows consent forms. No form exists while consent is not required. */
public final class zzbf {
    /** Loads and shows the form if consent requires it; it does not, so the listener hears at once. */
    public void zze(Activity activity, zxa02 onDismissed) {
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.hn01jk(null));
    }

    /** Loads a form; there is none to load, so the failure listener is told. */
    public void zzb(zzbg onLoaded, zxa04 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(new zxa010(3, "No available form can be built.")));
    }
}

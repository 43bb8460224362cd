// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import l6.zxa02;

/** Receives a loaded form: it would be shown over the activity, then the listener told of its dismissal. */
public final class zzbg {
    public final Activity activity;
    public final zxa02 onDismissed;

    public zzbg(Activity activity, zxa02 onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }
}

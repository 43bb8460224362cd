// Stand-in for Google Play Billing's internal log and response helpers (obfuscated name zzb):
// logging to Log, and reading the response code and debug message that the billing service puts
// in a Bundle or an Intent.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

public final class zzb {
    private zzb() {
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void zzn(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzp(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** The response code in the bundle; ERROR when there is no bundle or no code. */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return BillingResponseCode.ERROR;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzn(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return BillingResponseCode.OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return BillingResponseCode.ERROR;
    }

    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    /** The result an activity sends back in its intent. */
    public static BillingResult zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.ERROR).setDebugMessage("An internal error occurred.").build();
        }
        return BillingResult.newBuilder().setResponseCode(zzb(intent.getExtras(), tag)).setDebugMessage(zzg(intent.getExtras(), tag)).build();
    }
}

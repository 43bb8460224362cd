// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package l6;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent information. Status values: 0 unknown, 1 not required, 2 required, 3 obtained.
 * An update always succeeds with "not required", as for a user whom no consent rule covers.
 */
public class zxa07 {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_REQUIRED = 1;

    private int consentStatus = STATUS_UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, zxa09 params, zxa05 onSuccess, zxa04 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentStatus = STATUS_NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /** A form is only available where consent is required, never here. */
    public boolean isConsentFormAvailable() {
        return false;
    }

    /** Ads may be requested once consent is not required. */
    public boolean canRequestAds() {
        return consentStatus == STATUS_NOT_REQUIRED;
    }
}

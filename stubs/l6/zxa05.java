// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package l6;

/** Called when a consent information update succeeds. */
public interface zxa05 {
    void onConsentInfoUpdateSuccess();
}

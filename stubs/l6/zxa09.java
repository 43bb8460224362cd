// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package l6;

/** The consent request parameters. */
public class zxa09 {
    public final boolean tagForUnderAgeOfConsent;

    public zxa09(zxa08 builder) {
        this.tagForUnderAgeOfConsent = builder.hn01jk;
    }
}

// Stand-in for the Google User Messaging Platform (UMP) consent SDK, named as the code calls it
// (obfuscated l6.* / consent_sdk names). No consent server can be reached: consent answers "not
// required", so no form is available and ads may be requested.
package l6;

/** A consent form error: hn01jk is the code, hn02jk the message. */
public class zxa010 {
    public final int hn01jk;
    public final String hn02jk;

    public zxa010(int code, String message) {
        this.hn01jk = code;
        this.hn02jk = message;
    }
}

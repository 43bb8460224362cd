/*
 * Builds SDK errors. createError fills in the message from a fixed code table, and
 * createCustomMsgError takes the caller's message. Both mark the error as coming from the SDK, so
 * only the public constructor can set Adapter. An instance's fields do not change after
 * construction.
 */
package com.adsdk.android.ads.util.error;

/**
 * An SDK error: a code, its message, and whether it came from the SDK itself or from a network's
 * adapter.
 */
public class OxError {
    /**
     * Only the constructor and toString use the type; no getter returns it.
     */
    public enum ErrorType {
        OxSdk,
        Adapter
    }

    private final int code;
    private final String message;
    private final ErrorType type;

    public OxError(int code, String message, ErrorType type) {
        this.code = code;
        this.message = message;
        this.type = type;
    }

    /**
     * Looks up the message by code, so createError(21) gives "Memory limit reached" and an
     * unlisted code such as 2 gives "Unknown error".
     */
    public static OxError createError(int code) {
        return new OxError(code, messageOf(code), ErrorType.OxSdk);
    }

    public static OxError createCustomMsgError(int code, String message) {
        return new OxError(code, message, ErrorType.OxSdk);
    }

    /**
     * The message of each SDK error code, as the code's raisers describe it.
     */
    private static String messageOf(int code) {
        switch (code) {
            case 1:
                return "Invalid load request";
            case 5:
                return "Adapter not found";
            case 6:
                return "Network unavailable";
            case 8:
                return "Ad unit id is empty";
            case 10:
                return "Load already started";
            case 11:
                return "Sdk init failed";
            case 17:
                return "Unexpected exception";
            case 18:
                return "Load canceled";
            case 21:
                return "Memory limit reached";
            case 22:
                return "Ad Not Ready";
            case 23:
                return "Ad view not found";
            case 24:
                return "Ad container or view binder not found";
            default:
                return "Unknown error";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Prints all three fields, e.g. OxError(code=5, message=Adapter not found, type=OxSdk) for
        // createError(5).
        return "OxError(code=" + code + ", message=" + message + ", type=" + type + ")";
    }
}

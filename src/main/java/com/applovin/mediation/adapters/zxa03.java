/*
 * Holds two separate lookups: labels for ZXing parsed result types, and three parallel tables of
 * billing response codes indexed by a 1-based number. The tables line up by position, so one
 * number gives a code, its name and its description.
 */
package com.applovin.mediation.adapters;

import com.google.zxing.client.result.ParsedResultType;

/**
 * Type labels of parsed codes, as the history and result screens store and show them.
 */
public final class zxa03 {
    public static String t(ParsedResultType type) {
        // Types without a case, such as TEXT or VIN, get "Text".
        switch (type) {
            case ADDRESSBOOK:
                return "Contact";
            case EMAIL_ADDRESS:
                return "Email";
            case PRODUCT:
                return "Product";
            case URI:
                return "URL";
            case GEO:
                return "Geo";
            case TEL:
                return "Phone";
            case SMS:
                return "SMS";
            case CALENDAR:
                return "Calendar";
            case WIFI:
                return "Wifi";
            case ISBN:
                return "ISBN";
            default:
                return "Text";
        }
    }
    // Billing response codes, numbered 1..12 (IntEnums.values(12)): value, name and description.
    private static final int[] RESPONSE_CODES = {-3, -2, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * This array must keep the same order and length as RESPONSE_CODES, or lookups return
     * mismatched entries.
     */
    private static final String[] RESPONSE_NAMES = {"SERVICE_TIMEOUT", "FEATURE_NOT_SUPPORTED", "SERVICE_DISCONNECTED", "OK",
            "USER_CANCELED", "SERVICE_UNAVAILABLE", "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE", "DEVELOPER_ERROR", "ERROR",
            "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};
    private static final String[] RESPONSE_DESCRIPTIONS = {"The request has reached the maximum timeout",
            "The requested feature is not supported by the store", "The app is not connected to the store service",
            "Success", "The user pressed back or canceled a dialog", "The network connection is down",
            "The billing API version is not supported", "The requested product is not available for purchase",
            "Invalid arguments provided to the API", "Fatal error during the API action",
            "The purchase failed because the item is already owned", "Requested action on the item failed since it is not owned"};

    /**
     * Subtracts one to turn the 1-based number into an index. For example, hn01jk(4) reads
     * RESPONSE_CODES[3], which is 0 and matches the name "OK"; a number outside 1..12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int hn01jk(int code) {
        return RESPONSE_CODES[code - 1];
    }

    /**
     * Uses the same indexing as hn01jk, so s(1) gives "SERVICE_TIMEOUT" for code -3.
     */
    public static String s(int code) {
        return RESPONSE_NAMES[code - 1];
    }

    /**
     * Uses the same indexing again; hn02jk(4) gives "Success".
     */
    public static String hn02jk(int code) {
        return RESPONSE_DESCRIPTIONS[code - 1];
    }

    /**
     * The text followed by the number, e.g. a(3, "Unexpected value: ") gives "Unexpected value: 3".
     */
    public static String a(int value, String text) {
        return text + value;
    }
}

package com.adsdk.android.ads.gdpr;

/**
 * The tool that asks for consent, with the number it is stored under.
 */
public enum GDPRTool {
    MAX(0),
    GOOGLE_UMP(1);

    public static final Companion Companion = new Companion();

    private final int value;

    GDPRTool(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static final class Companion {
        public boolean isValid(int value) {
            return fromValue(value) != null;
        }

        /**
         * Null for a number that names no tool.
         */
        public GDPRTool fromValue(int value) {
            for (GDPRTool tool : GDPRTool.values()) {
                if (tool.value == value) {
                    return tool;
                }
            }
            return null;
        }
    }
}

package com.adsdk.android.ads.config;

/**
 * The mediation platform an ad unit loads through, with the number it is stored under.
 */
public enum Mediation {
    MAX(0),
    ADMOB(1);

    public static final Companion Companion = new Companion();

    private final int value;

    Mediation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static final class Companion {
        /**
         * An unknown number gives the default mediation.
         */
        public Mediation valueOf(int value) {
            for (Mediation mediation : Mediation.values()) {
                if (mediation.value == value) {
                    return mediation;
                }
            }
            return ContextProvider.INSTANCE.getDefaultMediation();
        }
    }
}

// Stand-in for the Adjust attribution SDK, which no registry here serves and whose servers cannot be
// reached: no attribution ever arrives, so getAttribution answers null as before the first one.
package com.adjust.sdk;

public final class Adjust {
    private static final Adjust DEFAULT_INSTANCE = new Adjust();

    private AdjustAttribution attribution;

    private Adjust() {
    }

    public static Adjust getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public AdjustAttribution getAttribution() {
        return attribution;
    }
}

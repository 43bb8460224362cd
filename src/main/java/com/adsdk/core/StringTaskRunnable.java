/*
 * Defers one placement report for an ad unit and a text: kind 0 calls
 * AdEventReporter.sendPlacementEvent, and any other kind calls sendPlacementUpdate.
 */
package com.adsdk.core;

public final class StringTaskRunnable implements Runnable {

    public final AdUnit adUnit;
    public final String text;
    public final int kind;

    /**
     * Values are fixed here and read when run executes.
     */
    public StringTaskRunnable(AdUnit adUnit, String text, int kind) {
        this.kind = kind;
        this.adUnit = adUnit;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdEventReporter.sendPlacementEvent(adUnit, text);
                return;
            }
            default: {
                AdEventReporter.sendPlacementUpdate(adUnit, text);
            }
        }
    }
}

package com.adsdk.android.ads;

import android.os.Bundle;

import androidx.annotation.IntRange;

/**
 * Supplies app-side values the SDK reads. getAllowedKeywordType must return 0 through 31
 * (0b11111), so only the low five bits may be set.
 */
public interface AdEventCallback {

    /**
     * Retrieves the high ad LTV value.
     *
     * @return the high ad LTV value.
     */
    double getAdLtvHigh();

    /**
     * Retrieves the medium LTV value.
     *
     * @return the medium LTV value.
     */
    double getAdLtvMedium();

    /**
     * Returns the type of keywords to enable.
     *
     * @return the keyword type.
     */
    @IntRange(from = 0, to = 0b11111)
    int getAllowedKeywordType();

    /**
     * Returns the current depth user level.
     *
     * @return the depth user level.
     */
    int getDepthUserLevel();

    /**
     * Retrieves the current event level.
     *
     * @return the event level.
     */
    int getEventLevel();

    /**
     * Retrieves the configuration for top values.
     *
     * @return an array containing the top values.
     */
    double[] getTopValuesConfig();

    /**
     * Receives an event that the SDK tracks.
     *
     * @param name   the event name.
     * @param bundle the event parameters.
     */
    void onTrackEvent(String name, Bundle bundle);
}

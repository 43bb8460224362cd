// Stand-in for the ad SDK's discovery plugin (a separate library that no registry here serves):
// the callback through which the plugin asks the SDK to track events and read settings.
package com.adsdk.oxdiscoveryplugin;

import android.os.Bundle;

public interface Callback {
    void onBeforeTrackingEvent();

    void onEventTracked(String eventName, Bundle bundle);

    void onEventTrackedRevenue(String eventName, Bundle bundle);

    void onDailyLevelChanged(int level);

    double getRcDouble(String key, Double defaultValue);
}

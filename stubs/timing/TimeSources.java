package timing;

import a5.zxa02;
import android.os.SystemClock;

/**
 * Stands in for datatransport's wall and uptime clocks.
 */
public final class TimeSources {
    public static final zxa02 wall = System::currentTimeMillis;
    public static final zxa02 elapsed = SystemClock::elapsedRealtime;
}

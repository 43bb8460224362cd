package x4;

import a5.zxa02;
import java.util.Map;

/**
 * Stands in for datatransport's SchedulerConfig: its clock and a config per priority.
 */
public class zxa01 {
    public final zxa02 clock;
    public final Map values;

    public zxa01(zxa02 clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}

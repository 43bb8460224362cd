package x4;

import java.util.Set;

/**
 * Stands in for datatransport's scheduler ConfigValue: delta, maximum delay and flags.
 */
public class zxa02 {
    public final Long delta;
    public final Long maxAllowedDelay;
    public final Set flags;

    public zxa02(Long delta, Long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}

package s;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for CameraX's SessionConfig.ValidatingBuilder.
 */
public class f0_2 {
    public final List<g0_2> configs = new ArrayList<>();

    /**
     * Only stores the config; CameraX's add merges and validates it.
     */
    public void hn09jk(g0_2 sessionConfig) {
        configs.add(sessionConfig);
    }
}

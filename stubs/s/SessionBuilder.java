package s;

import camera.MeteringConfig;
import java.util.LinkedHashSet;
import r.QrEncoder;

/**
 * Stands in for CameraX's SessionConfig.Builder: its capture config and surfaces.
 */
public class SessionBuilder {
    public final Object captureConfig = new QrEncoder();
    public final LinkedHashSet surfaces = new LinkedHashSet();

    public static SessionBuilder createFrom(MeteringConfig config) {
        return new SessionBuilder();
    }

    public Object build() {
        return new LinkedHashSet(surfaces);
    }
}

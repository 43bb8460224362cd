package session;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * Stands in for CameraX's OutputConfigurationCompat.
 */
public class OutputSpec {
    public final OutputConfiguration impl;

    public OutputSpec(OutputConfiguration impl) {
        this.impl = impl;
    }
}

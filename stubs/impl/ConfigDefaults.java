// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package impl;

import model.IdentifiedConfig;

public final class ConfigDefaults {
    public static final IdentifiedConfig defaultConfig = new IdentifiedConfig(new ConfigIdentifier());
}

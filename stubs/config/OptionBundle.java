// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionBundle implements OptionSet {
    public static final OptionBundle EMPTY = new OptionBundle(new LinkedHashMap<>());
    public final Map<Object, Object> options;

    public OptionBundle(Map<Object, Object> options) {
        this.options = options;
    }

    public static OptionBundle from(OptionSet set) {
        return new OptionBundle(new LinkedHashMap<>(((OptionBundle) set).options));
    }
}

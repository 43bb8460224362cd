// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

import java.util.LinkedHashMap;

public class MutableOptionBundle extends OptionBundle {
    public MutableOptionBundle() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptionBundle create() {
        return new MutableOptionBundle();
    }

    public static MutableOptionBundle copyOf(OptionSet set) {
        MutableOptionBundle bundle = new MutableOptionBundle();
        bundle.options.putAll(((OptionBundle) set).options);
        return bundle;
    }

    public void put(Object key, Object value) {
        options.put(key, value);
    }
}

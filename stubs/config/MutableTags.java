// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

import android.util.ArrayMap;

public class MutableTags extends Tags {
    public MutableTags() {
        super(new ArrayMap<>());
    }

    public static MutableTags create() {
        return new MutableTags();
    }
}

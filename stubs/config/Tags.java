// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

import java.util.Map;

public class Tags {
    public final Map values;

    public Tags(Map values) {
        this.values = values;
    }
}

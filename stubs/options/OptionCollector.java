// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package options;

import config.MutableOptionBundle;

public class OptionCollector {
    public final int kind;
    public final MutableOptionBundle bundle = MutableOptionBundle.create();

    public OptionCollector(int kind) {
        this.kind = kind;
    }
}

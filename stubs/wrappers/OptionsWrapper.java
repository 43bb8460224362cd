// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package wrappers;

import config.OptionSet;

public class OptionsWrapper {
    public final OptionSet options;
    public final int kind;

    public OptionsWrapper(OptionSet options, int kind) {
        this.options = options;
        this.kind = kind;
    }
}

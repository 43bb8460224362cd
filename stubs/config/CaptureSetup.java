// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

import java.util.List;

public class CaptureSetup {
    public final List surfaces;
    public final OptionSet options;
    public final int templateType;
    public final List captureCallbacks;
    public final boolean useRepeatingSurface;
    public final Tags tags;

    public CaptureSetup(List surfaces, OptionSet options, int templateType, List captureCallbacks, boolean useRepeatingSurface, Tags tags) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
        this.captureCallbacks = captureCallbacks;
        this.useRepeatingSurface = useRepeatingSurface;
        this.tags = tags;
    }
}

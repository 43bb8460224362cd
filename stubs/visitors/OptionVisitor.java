// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package visitors;

import config.UseCaseOptions;
import options.OptionCollector;

public class OptionVisitor {
    public final int kind;
    public final OptionCollector collector;
    public final UseCaseOptions source;

    public OptionVisitor(int kind, OptionCollector collector, UseCaseOptions source) {
        this.kind = kind;
        this.collector = collector;
        this.source = source;
    }
}

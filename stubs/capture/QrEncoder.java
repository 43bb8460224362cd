// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package capture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import config.MutableOptionBundle;

/** CaptureConfig.Builder of CameraX (not the app encoder of the same name). */
public class QrEncoder {
    public Integer templateType;
    public MutableOptionBundle options = MutableOptionBundle.create();
    public final List callbacks = new ArrayList();
    public final List optionSets = new ArrayList();

    public void addOptions(Object optionSet) {
        optionSets.add(optionSet);
    }

    public void addCallbacks(Collection captureCallbacks) {
        callbacks.addAll(captureCallbacks);
    }

    public void addCallback(Object captureCallback) {
        callbacks.add(captureCallback);
    }

    public Object build() {
        return this;
    }

    public void flush() {
        callbacks.clear();
    }
}

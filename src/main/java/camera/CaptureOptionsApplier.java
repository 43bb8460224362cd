/*
 * Fills a QrEncoder capture builder from a use case's options. It copies the default capture
 * setup's callbacks, template and base options, then adds a callback adapter and the options
 * collected from the use case. The shared INSTANCE is the capture unpacker for all camera types
 * except 1.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import capture.QrEncoder;
import config.CaptureSetup;
import config.MutableOptionBundle;
import config.MutableTags;
import config.OptionBundle;
import config.OptionSet;
import config.Tags;
import config.UseCaseOptions;
import interop.CaptureOptions;
import options.OptionCollector;
import visitors.OptionVisitor;
import wrappers.OptionsWrapper;

public class CaptureOptionsApplier {

    public static final CaptureOptionsApplier INSTANCE = new CaptureOptionsApplier();

    public void applyCaptureOptions(UseCaseOptions builder, QrEncoder encoder) {
        CaptureSetup defaults = builder.getDefaultCaptureConfig();
        OptionSet tmpl = OptionBundle.EMPTY;
        HashSet cameraConfig = new HashSet();
        MutableOptionBundle conf = MutableOptionBundle.create();
        ArrayList surfaces = new ArrayList();
        Tags tags = MutableTags.create();
        ArrayMap map = new ArrayMap<>();
        Map tagValues = tags.values;
        for (String key : (Set<String>) tagValues.keySet()) {
            map.put(key, tagValues.get(key));
        }
        CaptureSetup example = new CaptureSetup(new ArrayList(cameraConfig), OptionBundle.from(conf), -1, surfaces, false, new Tags(map));
        OptionSet tmpl2 = tmpl;
        int tagTmplId = -1;
        // Without a default capture setup, the template stays -1 and the base options are the
        // empty bundle.
        if (defaults != null) {
            encoder.addCallbacks(defaults.captureCallbacks);
            tagTmplId = defaults.templateType;
            tmpl2 = defaults.options;
        }
        encoder.options = MutableOptionBundle.copyOf(tmpl2);
        // A TEMPLATE_TYPE option set on the use case overrides the default template.
        encoder.templateType = (Integer) builder.getOption(CaptureOptions.TEMPLATE_TYPE, tagTmplId);
        EmptyCaptureCallback callback = new EmptyCaptureCallback();
        // When no SESSION_CALLBACK is set, an EmptyCaptureCallback is wrapped, so each call adds
        // one adapter.
        encoder.addCallback(new CaptureCallbackAdapter((CameraCaptureSession.CaptureCallback) builder.getOption(CaptureOptions.SESSION_CALLBACK, callback)));
        // The visitor gathers the use case's options into the collector; they are added to the
        // encoder after the base options.
        OptionCollector collector = new OptionCollector(0);
        builder.visitOptions(new OptionVisitor(16, collector, builder));
        encoder.addOptions(new OptionsWrapper(OptionBundle.from(collector.bundle), 17));
    }
}

/*
 * Builds the default option set for a camera use case identified by cameraTypeId. It holds a
 * session setup with a capture template and an optional tonemap override, a default capture setup,
 * the unpackers that apply them, and output options. The output options are the target rotation
 * and, for type 2, a maximum resolution. The DisplayManager fetched at construction supplies the
 * rotation and the preview size on each call.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import capture.QrEncoder;
import config.CaptureSetup;
import config.ConfigFactory;
import config.MutableOptionBundle;
import config.MutableTags;
import config.OptionBundle;
import config.OptionSet;
import config.OutputOptions;
import config.SessionSetup;
import config.Tags;
import config.UseCaseOptions;
import display.DisplayHelper;
import interop.CaptureOptions;
import quirks.QuirkRegistry;
import quirks.TonemapQuirk;

public final class CameraSessionConfigProvider implements ConfigFactory {
    public final DisplayManager displayManager;

    public CameraSessionConfigProvider(Context context) {
        this.displayManager = (DisplayManager) context.getSystemService("display");
    }

    @Override
    public final OptionSet createSessionConfig(int cameraTypeId) {
        MutableOptionBundle builder = MutableOptionBundle.create();
        LinkedHashSet requiredKeys = new LinkedHashSet();
        QrEncoder templateBuilder = new QrEncoder();
        ArrayList sessionConfigs = new ArrayList();
        ArrayList cameraConfigs = new ArrayList();
        ArrayList resolutionOverrides = new ArrayList();
        ArrayList aspectRatios = new ArrayList();
        // Index 0, 1 or 2 gives template 1 and index 3 gives template 3; any other index leaves
        // the session template unset.
        int templateType = RangeUtils.toIndex(cameraTypeId);
        if (templateType == 0 || templateType == 1 || templateType == 2) {
            templateBuilder.templateType = Integer.valueOf(1);
        } else if (templateType == 3) {
            templateBuilder.templateType = Integer.valueOf(3);
        }
        // Only type 2, and only when the quirk registry holds a TonemapQuirk, gets a fixed
        // TONEMAP_MODE added to the session template.
        if (cameraTypeId == 2 && ((TonemapQuirk) QuirkRegistry.all.find(TonemapQuirk.class)) != null) {
            MutableOptionBundle configBuilder = MutableOptionBundle.create();
            configBuilder.put(CaptureOptions.keyOf(CaptureRequest.TONEMAP_MODE), 2);
            OptionBundle config = OptionBundle.from(configBuilder);
            templateBuilder.addOptions(new CaptureOptions(config, 17));
        }
        // The required keys and the four lists are empty, so the session setup carries only the
        // template options.
        builder.put(UseCaseOptions.DEFAULT_SESSION_CONFIG, new SessionSetup(new ArrayList(requiredKeys), sessionConfigs, cameraConfigs, aspectRatios, resolutionOverrides, templateBuilder.build()));
        builder.put(UseCaseOptions.SESSION_CONFIG_UNPACKER, DefaultCaptureListener.INSTANCE);
        HashSet captureSurfaces = new HashSet();
        MutableOptionBundle captureOptions = MutableOptionBundle.create();
        ArrayList captureCallbacks = new ArrayList();
        Tags tags = MutableTags.create();
        int captureTypeIndex = RangeUtils.toIndex(cameraTypeId);
        // The capture template differs from the session one: index 0 gives 2, index 1 or 2 gives
        // 1, index 3 gives 3, and anything else gives -1. For example, index 0 gives a session
        // template of 1 but a capture template of 2.
        int captureTemplate = captureTypeIndex != 0 ? captureTypeIndex != 1 && captureTypeIndex != 2 ? captureTypeIndex != 3 ? -1 : 3 : 1 : 2;
        // Copies the tag entries into a new ArrayMap, so the CaptureSetup gets its own Tags
        // instance.
        ArrayMap map = new ArrayMap<>();
        Map tagValues = tags.values;
        for (String key : (Set<String>) tagValues.keySet()) {
            map.put(key, tagValues.get(key));
        }
        builder.put(UseCaseOptions.DEFAULT_CAPTURE_CONFIG, new CaptureSetup(new ArrayList(captureSurfaces), OptionBundle.from(captureOptions), captureTemplate, captureCallbacks, false, new Tags(map)));
        // Type 1 gets the still-capture applier and every other type gets the shared
        // CaptureOptionsApplier.
        builder.put(UseCaseOptions.CAPTURE_CONFIG_UNPACKER, cameraTypeId == 1 ? StillCaptureOptionsApplier.INSTANCE : CaptureOptionsApplier.INSTANCE);
        DisplayManager displayManager = this.displayManager;
        if (cameraTypeId == 2) {
            builder.put(OutputOptions.MAX_RESOLUTION, PreviewSizeHelper.getPreviewSize(displayManager));
        }
        // The rotation is read when the config is created, so a later display rotation is not
        // reflected in it.
        builder.put(OutputOptions.TARGET_ROTATION, DisplayHelper.getDisplay(displayManager).getRotation());
        return OptionBundle.from(builder);
    }
}

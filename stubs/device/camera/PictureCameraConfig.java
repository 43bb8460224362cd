// Stand-in for the camera device (a phone's camera is not here; CameraX itself is served): the
// CameraX configuration of a device with a back camera ("0") and a front camera ("1") that see
// the picture named by PictureCamera.show. A test or run hands it to
// ProcessCameraProvider.configureInstance before the scan tab binds its camera.
package device.camera;

import android.content.Context;
import android.util.Size;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.stabilization.VideoStabilization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PictureCameraConfig {
    private PictureCameraConfig() {
    }

    public static CameraXConfig create() {
        // the image readers of this device's analyses, fed by whichever of its cameras is open
        List<PictureImageReader> readers = new CopyOnWriteArrayList<>();
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, availableCamerasLimiter, openRetryMaxTimeout, cameraXConfig, streamSpecsCalculator) -> new Factory(readers))
                .setDeviceSurfaceManagerProvider((context, cameraManager, availableCameraIds) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> new ConfigFactory(readers))
                .build();
    }

    /** The device's cameras. */
    static final class Factory implements CameraFactory {
        private final Map<String, PictureCamera> cameras = new LinkedHashMap<>();
        private final LiveDataObservable<List<CameraIdentifier>> presence = new LiveDataObservable<>();
        private final Coordinator coordinator = new Coordinator();

        Factory(List<PictureImageReader> readers) {
            // Only these two fixed cameras exist, and they share one reader list, so whichever is
            // open feeds every analysis.
            cameras.put("0", new PictureCamera("0", CameraSelector.LENS_FACING_BACK, readers));
            cameras.put("1", new PictureCamera("1", CameraSelector.LENS_FACING_FRONT, readers));
            List<CameraIdentifier> identifiers = new ArrayList<>();
            for (String id : cameras.keySet()) {
                identifiers.add(CameraIdentifier.Factory.create(Collections.singletonList(id)));
            }
            presence.postValue(identifiers);
        }

        @Override
        public CameraInternal getCamera(String cameraId) {
            PictureCamera camera = cameras.get(cameraId);
            if (camera == null) {
                throw new IllegalArgumentException("No camera " + cameraId);
            }
            return camera;
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return new LinkedHashSet<>(cameras.keySet());
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            // Null here, where Camera2 returns its CameraManagerCompat.
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return presence;
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    /** One camera at a time: no concurrent camera pairs. */
    static final class Coordinator implements CameraCoordinator {
        private final List<ConcurrentCameraModeListener> listeners = new ArrayList<>();
        private List<CameraInfo> activeInfos = new ArrayList<>();
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return new ArrayList<>();
        }

        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return activeInfos;
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<CameraInfo> cameraInfos) {
            activeInfos = new ArrayList<>(cameraInfos);
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            int previous = mode;
            mode = cameraOperatingMode;
            for (ConcurrentCameraModeListener listener : listeners) {
                listener.onCameraOperatingModeUpdated(previous, cameraOperatingMode);
            }
        }

        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void shutdown() {
            listeners.clear();
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** Every stream gets the first size its use case asks for, or VGA. */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size, StreamUseCase streamUseCase) {
            // The size class is always PREVIEW, whatever size is asked; format 256 maps to JPEG,
            // 35 to YUV, and every other format to PRIV.
            return SurfaceConfig.create(imageFormat == 256 ? SurfaceConfig.ConfigType.JPEG : imageFormat == 35 ? SurfaceConfig.ConfigType.YUV : SurfaceConfig.ConfigType.PRIV, SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId, List<AttachedSurfaceInfo> existingSurfaces, Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigsSupportedSizeMap, VideoStabilization videoStabilization, boolean isFeatureComboInvocation, boolean hasVideoCapture, boolean findMaxSupportedFrameRate) {
            // No stream-combination check: each use case gets its first supported size, or 640x480
            // when it lists none, where CameraX's own manager rejects combinations the device
            // cannot stream.
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : newUseCaseConfigsSupportedSizeMap.entrySet()) {
                List<Size> sizes = entry.getValue();
                Size size = sizes == null || sizes.isEmpty() ? new Size(640, 480) : sizes.get(0);
                specs.put(entry.getKey(), StreamSpec.builder(size).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, new HashMap<>(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** Default use case options; image analyses read their frames from a PictureImageReader. */
    static final class ConfigFactory implements UseCaseConfigFactory {
        private final List<PictureImageReader> readers;

        ConfigFactory(List<PictureImageReader> readers) {
            this.readers = readers;
        }

        @Override
        public Config getConfig(CaptureType captureType, int captureMode) {
            MutableOptionsBundle bundle = MutableOptionsBundle.create();
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            // Both unpackers only set template type 1 and copy none of the use case's surfaces or
            // callbacks into the builder.
            bundle.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (resolution, config, builder) -> builder.setTemplateType(1));
            bundle.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> builder.setTemplateType(1));
            if (captureType == CaptureType.IMAGE_ANALYSIS) {
                // Each new analysis reader joins the shared list that the open camera feeds, with
                // its queue depth raised to at least 1, e.g. 0 becomes 1.
                bundle.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, (width, height, format, queueDepth, usage) -> {
                    PictureImageReader reader = new PictureImageReader(width, height, format, Math.max(1, queueDepth), readers);
                    readers.add(reader);
                    return reader;
                });
            }
            return OptionsBundle.from(bundle);
        }
    }
}

// Stand-in for the camera device (a phone's camera is not here; CameraX itself is served): one
// camera that CameraX opens and binds use cases to. While open it feeds every ImageAnalysis bound
// to it frames made from the picture that a test or run names (PictureCamera.show), and it takes
// torch, zoom and focus calls and reports their state back through its camera info.
package device.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class PictureCamera implements CameraInternal {
    /** Readers made for this device's image analyses (PictureCameraConfig); the open camera feeds them. */
    final List<PictureImageReader> readers;
    private static volatile Bitmap picture;
    private static final long FRAME_INTERVAL_MS = 100L;
    private static final float MAX_ZOOM = 8.0f;

    public final String cameraId;
    public final int lensFacing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LiveDataObservable<State> state = new LiveDataObservable<>();
    private final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(ImmutableZoomState.create(1.0f, MAX_ZOOM, 1.0f, 0.0f));
    private final Set<UseCase> attached = new LinkedHashSet<>();
    private final Info info = new Info();
    private final Control control = new Control();
    private boolean open;
    /** The last focus and metering action asked for, or null. */
    public volatile FocusMeteringAction focusMeteringAction;
    private int exposureIndex;
    private int flashMode = 2;

    /**
     * Feeds every reader the one shared picture every 100 ms on the main looper with rotation 0,
     * where a real camera streams sensor frames.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!open) {
                return;
            }
            Bitmap current = picture;
            for (PictureImageReader reader : readers) {
                reader.offerFrame(current, 0);
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public PictureCamera(String cameraId, int lensFacing, List<PictureImageReader> readers) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
        this.readers = readers;
        state.postValue(State.CLOSED);
    }

    /** Names the picture the camera sees from now on (null: it sees nothing). */
    public static void show(Bitmap bitmap) {
        picture = bitmap;
    }

    @Override
    public void open() {
        handler.post(() -> {
            if (open) {
                return;
            }
            open = true;
            state.postValue(State.OPEN);
            cameraState.setValue(CameraState.create(CameraState.Type.OPEN));
            handler.post(tick);
        });
    }

    @Override
    public void close() {
        handler.post(() -> {
            open = false;
            handler.removeCallbacks(tick);
            state.postValue(State.CLOSED);
            cameraState.setValue(CameraState.create(CameraState.Type.CLOSED));
            torchState.setValue(0);
        });
    }

    @Override
    public ListenableFuture<Void> release() {
        close();
        return Futures.immediateFuture(null);
    }

    @Override
    public Observable<State> getCameraState() {
        return state;
    }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (attached.add(useCase)) {
                useCase.onSessionStart();
            }
        }
        // as a camera device does, it opens once it has something to stream to
        if (!attached.isEmpty()) {
            open();
        }
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (attached.remove(useCase)) {
                useCase.onSessionStop();
            }
        }
        if (attached.isEmpty()) {
            close();
        }
    }

    @Override
    public CameraControlInternal getCameraControlInternal() {
        return control;
    }

    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    /**
     * These four callbacks do nothing here; Camera2's camera rebuilds its capture session from the
     * use case's session config.
     */
    @Override
    public void onUseCaseActive(UseCase useCase) {
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
    }

    private void setZoom(float ratio) {
        float clamped = Math.max(1.0f, Math.min(MAX_ZOOM, ratio));
        zoomState.postValue(ImmutableZoomState.create(clamped, MAX_ZOOM, 1.0f, (clamped - 1.0f) / (MAX_ZOOM - 1.0f)));
    }

    final class Info implements CameraInfoInternal {
        @Override
        public String getCameraId() {
            return cameraId;
        }

        @Override
        public int getLensFacing() {
            return lensFacing;
        }

        @Override
        public CameraSelector getCameraSelector() {
            return new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        }

        /**
         * Null here, where Camera2 gives the camera's CameraCharacteristics.
         */
        @Override
        public Object getCameraCharacteristics() {
            return null;
        }

        @Override
        public Object getPhysicalCameraCharacteristics(String physicalCameraId) {
            return null;
        }

        /**
         * Session capture callbacks are dropped, so none ever hears of a capture result, unlike
         * Camera2.
         */
        @Override
        public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        }

        @Override
        public Quirks getCameraQuirks() {
            return new Quirks(new ArrayList<>());
        }

        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return EncoderProfilesProvider.EMPTY;
        }

        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return new LinkedHashSet<>(Arrays.asList(35, 256, 34));
        }

        @Override
        public List<Size> getSupportedResolutions(int format) {
            return Arrays.asList(new Size(1920, 1080), new Size(1280, 720), new Size(640, 480));
        }

        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return Collections.emptyList();
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Collections.singleton(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Collections.emptySet();
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
            return Collections.emptySet();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return Collections.emptyList();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> fpsRange) {
            return Collections.emptyList();
        }

        @Override
        public Rect getSensorRect() {
            return new Rect(0, 0, 1920, 1080);
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }

        /**
         * Always 0 here, whatever the relative rotation; Camera2 derives it from the sensor
         * orientation.
         */
        @Override
        public int getSensorRotationDegrees() {
            return 0;
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            return 0;
        }

        @Override
        public boolean hasFlashUnit() {
            return true;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return exposureIndex;
                }

                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(-12, 12);
                }

                @Override
                public Rational getExposureCompensationStep() {
                    return new Rational(1, 6);
                }

                @Override
                public boolean isExposureCompensationSupported() {
                    return true;
                }
            };
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public String getImplementationType() {
            return "PictureCamera";
        }
    }

    final class Control implements CameraControlInternal {
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            torchState.postValue(torch ? 1 : 0);
            return Futures.immediateFuture(null);
        }

        /**
         * Stores the action and reports a successful focus at once; Camera2 runs the metering and
         * may report it unfocused.
         */
        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            focusMeteringAction = action;
            return Futures.immediateFuture(FocusMeteringResult.create(true));
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            focusMeteringAction = null;
            return Futures.immediateFuture(null);
        }

        /**
         * Out-of-range ratios are clamped to 1..8, e.g. 10 gives ratio 8 and linear zoom 1.0,
         * where Camera2 fails the future with IllegalArgumentException.
         */
        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            setZoom(ratio);
            return Futures.immediateFuture(null);
        }

        /**
         * Clamped to 0..1, then mapped linearly, e.g. 0.5 gives ratio 1 + 0.5 × 7 = 4.5; Camera2
         * fails out-of-range values instead of clamping them.
         */
        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            float linear = Math.max(0.0f, Math.min(1.0f, linearZoom));
            setZoom(1.0f + linear * (MAX_ZOOM - 1.0f));
            return Futures.immediateFuture(null);
        }

        /**
         * Any index is stored and echoed, with no check against the -12..12 range that the
         * exposure state reports; Camera2 rejects indexes outside it.
         */
        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            exposureIndex = value;
            return Futures.immediateFuture(value);
        }

        @Override
        public int getFlashMode() {
            return flashMode;
        }

        @Override
        public void setFlashMode(int mode) {
            flashMode = mode;
        }

        @Override
        public void addZslConfig(SessionConfig.Builder builder) {
        }

        @Override
        public void clearZslConfig() {
        }

        @Override
        public void setZslDisabledByUserCaseConfig(boolean disabled) {
        }

        /**
         * Always true here, and the ZSL calls above do nothing.
         */
        @Override
        public boolean isZslDisabledByByUserCaseConfig() {
            return true;
        }

        /**
         * Captures nothing: completes at once with an empty list instead of one result per
         * request.
         */
        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captureConfigs, int captureMode, int flashType) {
            return Futures.immediateFuture(Collections.emptyList());
        }

        @Override
        public SessionConfig getSessionConfig() {
            return SessionConfig.defaultEmptySessionConfig();
        }

        @Override
        public void addInteropConfig(Config config) {
        }

        @Override
        public void clearInteropConfig() {
        }

        @Override
        public Config getInteropConfig() {
            return OptionsBundle.emptyBundle();
        }
    }
}

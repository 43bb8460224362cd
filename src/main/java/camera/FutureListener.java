package camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;

import com.google.common.util.concurrent.ListenableFuture;

import app.scan.page.RegistryOwner;
import app.scan.page.ScanFragment;

/**
 * Runs once a future completes; kind picks what is done with its value. Kind 11: the camera
 * provider is ready, so the scan page binds its preview and analysis to a camera lifecycle of its
 * own.
 */
public final class FutureListener implements Runnable {
    public final int kind;
    public final Object target;
    public final ListenableFuture future;

    public FutureListener(int kind, Object target, ListenableFuture future) {
        this.kind = kind;
        this.target = target;
        this.future = future;
    }

    @Override
    public final void run() {
        ScanFragment fragment = (ScanFragment) this.target;
        ProcessCameraProvider provider;
        try {
            provider = (ProcessCameraProvider) this.future.get();
        } catch (Exception e) {
            return;
        }
        // The view is gone when the fragment was destroyed before the provider was ready.
        if (fragment.getView() == null) {
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(fragment.previewView.getSurfaceProvider());
        ImageAnalysis imageAnalysis = fragment.buildImageAnalysis();
        if (fragment.lifecycleHolder != null) {
            fragment.lifecycleHolder.registry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        provider.unbindAll();
        RegistryOwner owner = new RegistryOwner();
        fragment.lifecycleHolder = owner;
        // the camera runs while the page is resumed, as onResume and onPause move it
        if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            owner.registry.setCurrentState(Lifecycle.State.STARTED);
            owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        }
        fragment.cameraInfoProvider = provider.bindToLifecycle(owner, fragment.cameraSource, preview, imageAnalysis);
        fragment.observeCameraState();
    }
}

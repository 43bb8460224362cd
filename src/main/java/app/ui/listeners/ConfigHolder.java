package app.ui.listeners;

import com.google.android.material.slider.Slider;

import app.scan.page.ScanFragment;

/**
 * Holds a single ScanFragment reference, exposed as config. As the zoom slider's listener it sets
 * the camera's linear zoom from the slider value.
 */
public final class ConfigHolder implements Slider.OnChangeListener {
    public final ScanFragment config;

    public ConfigHolder(ScanFragment scanFragment) {
        this.config = scanFragment;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (fromUser && config.cameraInfoProvider != null) {
            config.cameraInfoProvider.getCameraControl().setLinearZoom(value);
        }
    }
}

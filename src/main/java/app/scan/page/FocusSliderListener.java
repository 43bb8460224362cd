package app.scan.page;

import com.google.android.material.slider.Slider;

/**
 * Touch listener of the zoom slider; the value itself reaches the camera through ConfigHolder.
 */
public final class FocusSliderListener implements Slider.OnSliderTouchListener {
    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
    }
}

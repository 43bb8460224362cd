package settingsui;

import android.view.View;
import android.widget.Toast;

import com.adsdk.android.ads.OxAdSdk;

/**
 * Hidden long press on the about screen's app name: turns on the ad SDK's debug logging.
 */
public final class AppNameLongPressAction implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        OxAdSdk.enableDebug(true);
        Toast.makeText(view.getContext(), "Debug logging on", Toast.LENGTH_SHORT).show();
        return true;
    }
}

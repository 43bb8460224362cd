/*
 * Handles a long press on the about screen, choosing the action by mode. Mode 0 opens the ad SDK's
 * mediation debugger. Any other mode decodes the surprise_msg string resource as Base64 and shows
 * the resulting UTF-8 text in a short toast. Both branches return true, so the long press is
 * always reported as handled.
 */
package app.ui;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.android.ads.OxAdSdk;

import java.io.UnsupportedEncodingException;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.settings.AboutActivity;

/**
 * Long-click handler of the about screen: mode 0 opens the ad mediation debugger,
 * any other mode shows the Base64-decoded surprise message.
 */
public final class AboutLongClickListener implements View.OnLongClickListener {

  public final AboutActivity activity;
  public final int mode;

  public AboutLongClickListener(final AboutActivity activity, int flags) {
    mode = flags;
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(final View view) {
    AppCompatActivity activity = this.activity;
    switch (mode) {
      case 0: {
        OxAdSdk.showMediationDebugger(activity);
        return true;
      }
      default: {
        try {
          String message = activity.getResources().getString(R.string.surprise_msg);
          // Flag 2 is Base64.NO_WRAP.
          byte[] decodedBytes = Base64.decode(message, 2);
          String decodedString = new String(decodedBytes, "utf-8");
          Toast.makeText(activity, decodedString, Toast.LENGTH_SHORT).show();
        } catch (UnsupportedEncodingException e) {
          // Only a failed charset lookup is caught here; it is logged and the toast is skipped.
          e.printStackTrace();
        }
        return true;
      }
    }
  }
}

package app.menu.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import qrcode.reader.barcode.scanner.R;

/**
 * A scanned code with its parsed form, as the scan and result screens show it.
 */
public class ResultDisplay {
    public final Activity activity;
    public final Result rawResult;
    public final ParsedResult result;

    public ResultDisplay(Activity activity, Result rawResult, ParsedResult result) {
        this.activity = activity;
        this.rawResult = rawResult;
        this.result = result;
    }

    /**
     * The shown text that the scan stores: a phone number as "Tel: number", Wi-Fi as one
     * "label:value" line each for SSID, type and (when there is one) password, anything else as
     * the parsed result's display form, with carriage returns removed.
     */
    public CharSequence getDisplayContents() {
        if (result instanceof TelParsedResult) {
            return "Tel: " + ((TelParsedResult) result).getNumber();
        }
        if (result instanceof WifiParsedResult) {
            WifiParsedResult wifi = (WifiParsedResult) result;
            String lines = activity.getString(R.string.create_wifi_ssid) + ":" + wifi.getSsid() + "\n"
                    + activity.getString(R.string.authentication_text) + ":" + wifi.getNetworkEncryption();
            return TextUtils.isEmpty(wifi.getPassword()) ? lines
                    : lines + "\n" + activity.getString(R.string.create_wifi_password) + ":" + wifi.getPassword();
        }
        return result.getDisplayResult().replace("\r", "");
    }

    public CharSequence getDisplayText() {
        return getDisplayContents();
    }
}

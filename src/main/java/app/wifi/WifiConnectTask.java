/*
 * Runs on an AsyncTask worker thread. params[0] must be a WifiParsedResult, and the result is a
 * Boolean. The task switches Wi-Fi on and polls until it is on, builds a WifiConfiguration from
 * the code's encryption type, adds it, then enables it and asks the manager to reconnect. It
 * returns FALSE if the wait is interrupted or the network cannot be added, and otherwise returns
 * what enableNetwork returned.
 */
package app.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.zxing.client.result.WifiParsedResult;

/**
 * Joins the Wi-Fi network of a scanned code in the background: switches Wi-Fi on if needed, adds
 * the network with its key (WEP, WPA or open) and connects to it.
 */
public final class WifiConnectTask extends AsyncTask<Object, Object, Object> {
    private static final String TAG = "WifiConnectTask";
    /**
     * Used only from doInBackground, off the main thread.
     */
    public final WifiManager wifiManager;
    /**
     * Set by the caller once the task has started.
     */
    public Object callback;

    public WifiConnectTask(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    protected Object doInBackground(Object... params) {
        WifiParsedResult result = (WifiParsedResult) params[0];
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            // Wi-Fi takes a moment to come up; wait up to 10 s
            for (int i = 0; i < 10 && !wifiManager.isWifiEnabled(); i++) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    return Boolean.FALSE;
                }
            }
        }
        String ssid = result.getSsid();
        String password = result.getPassword();
        String type = result.getNetworkEncryption();
        WifiConfiguration config = new WifiConfiguration();
        // The manager reads an SSID in double quotes as a plain name, so the SSID is wrapped here.
        config.SSID = quoted(ssid);
        config.hiddenSSID = result.isHidden();
        // Any missing password gives an open network, even when the type says WEP or WPA.
        if (type == null || type.isEmpty() || "nopass".equalsIgnoreCase(type) || password == null || password.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("WEP".equalsIgnoreCase(type)) {
            // WEP keys of 10, 26 or 58 hex digits are used as raw hex, for example "0123456789".
            // Any other key, such as "abcde", is quoted and used as ASCII.
            config.wepKeys[0] = password.matches("[0-9A-Fa-f]+") && (password.length() == 10 || password.length() == 26 || password.length() == 58) ? password : quoted(password);
            config.wepTxKeyIndex = 0;
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Any type other than nopass or WEP, such as "WPA", lands here. Exactly 64 hex digits
            // are used as a raw key, and anything else is quoted as a passphrase.
            config.preSharedKey = password.matches("[0-9A-Fa-f]{64}") ? password : quoted(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns a negative id when the network cannot be added.
        if (networkId < 0) {
            Log.w(TAG, "Unable to add network " + ssid);
            return Boolean.FALSE;
        }
        // Passing true disables the other saved networks so the device joins this one. The result
        // of reconnect is not checked.
        boolean connected = wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
        return connected;
    }

    private static String quoted(String value) {
        if (value == null) {
            return null;
        }
        // A value already in quotes is kept as it is. For example, abc becomes "abc", but "abc"
        // stays the same. The length check makes a lone quote character get wrapped too.
        return value.startsWith("\"") && value.endsWith("\"") && value.length() > 1 ? value : "\"" + value + "\"";
    }
}

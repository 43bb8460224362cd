package app.intent;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Callback of the Wi-Fi network request made for a scanned Wi-Fi code (Android 10 and later);
 * holds the network while it is available.
 */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public Network network;

    @Override
    public void onAvailable(Network network) {
        this.network = network;
    }

    @Override
    public void onLost(Network network) {
        if (network.equals(this.network)) {
            this.network = null;
        }
    }

    @Override
    public void onUnavailable() {
        this.network = null;
    }
}

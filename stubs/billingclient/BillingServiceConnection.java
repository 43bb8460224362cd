// Stand-in for Google Play Billing's service connection, under the name the code uses. There is no
// Play Store to bind to, so the client calls onServiceConnected itself with the in-process
// NoStoreBillingService (or keeps a service a test has put in its place).
package billingclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.version.BillingResults;
import app.version.PlayBillingClient;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.NoStoreBillingService;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener listener;
    public boolean disconnected;
    private final PlayBillingClient client;

    public BillingServiceConnection(PlayBillingClient client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (lock) {
            if (disconnected) {
                return;
            }
        }
        if (client.service == null) {
            client.service = new NoStoreBillingService();
        }
        client.subscriptionsSupported = true;
        client.extraParamsSupported = true;
        client.multiItemSupported = true;
        client.productDetailsSupported = true;
        client.offerIdTokenSupported = true;
        client.subscriptionPackageSupported = true;
        client.clientState = 2;
        client.executor.post(() -> setupFinished(BillingResults.SUCCESS));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.clientState = 0;
        synchronized (lock) {
            if (listener != null) {
                listener.onBillingServiceDisconnected();
            }
        }
    }

    private void setupFinished(BillingResult result) {
        synchronized (lock) {
            if (listener != null) {
                listener.onBillingSetupFinished(result);
            }
        }
    }
}

/*
 * Lifecycle observer that ties the shared billing client to an owner's lifecycle: on start it
 * launches a start task in the launcher's coroutine scope, and on destroy it tears the client's
 * connection down. Teardown releases the broadcast manager, detaches the service connection under
 * its lock, unbinds only when both connection and service exist, then shuts the executor down.
 * Both callbacks do nothing while the manager holds no client.
 */
package qrcode.reader.barcode.scanner.deal;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.play_billing.zzb;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.billing.BillingFlowLauncher;
import app.billing.BillingManager;
import app.billing.StartTask;

import app.version.PlayBillingClient;

import billingclient.BillingServiceConnection;

public final class Deal$init$2 implements DefaultLifecycleObserver {

    // Ends the billing client connection and releases its resources.
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        final BillingManager instance = BillingManager.INSTANCE;
        if (BillingManager.billingClient != null) {
            boolean tryRestoreSubs = BillingFlowLauncher.initialized;
            PlayBillingClient billingClient = (PlayBillingClient) BillingManager.billingClient;
            try {
                billingClient.broadcastManager.release();
                if (billingClient.serviceConnection != null) {
                    BillingServiceConnection connection = billingClient.serviceConnection;
                    // The listener is cleared and the disconnected flag is set under the
                    // connection's lock, so code that synchronizes on the same lock sees both
                    // changes together.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }

                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.");
                    billingClient.context.unbindService(billingClient.serviceConnection);
                    // The connection is nulled after unbinding, so a second teardown fails the
                    // non-null check and skips the unbind.
                    billingClient.serviceConnection = null;
                }

                billingClient.service = null;
                if (billingClient.executorService != null) {
                    // shutdownNow attempts to interrupt running tasks and drops queued ones;
                    // clearing the field afterwards keeps a later teardown from touching the same
                    // executor.
                    billingClient.executorService.shutdownNow();
                    billingClient.executorService = null;
                }
            } catch (Exception exception) {
                // Failures during teardown are logged rather than thrown, so lifecycle dispatch
                // continues.
                zzb.zzp("BillingClient", "There was an exception while ending connection!", exception);
            } finally {
                // The state is set to 3 even when teardown stopped partway through with an
                // exception.
                billingClient.clientState = 3;
            }
        }
    }

    // Launches the start task in the billing scope once the client is set up.
    @Override
    public final void onStart(LifecycleOwner owner) {
        final BillingManager instance = BillingManager.INSTANCE;
        if (BillingManager.billingClient != null) {
            // The task is started with an empty context and default start mode, so it runs under
            // the scope's own context once it is scheduled.
            BuildersKt.launch(BillingFlowLauncher.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartTask(null));
        }
    }

    @Override public final void onResume(LifecycleOwner owner) {}

    @Override public final void onCreate(LifecycleOwner owner) {}
    @Override public final void onPause(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}
}

/*
 * Lifecycle observer for the billing client reached through h6.j_2. On start it runs a new zxa01
 * task through zxa03.u with zxa04.hn03jk, and on destroy it tears down the client's service
 * connection. Both paths act only while h6.j_2.hn09jk() returns true.
 */
package com.evroria.billing;

import androidx.lifecycle.j_2;
import androidx.lifecycle.zxa05;

import com.google.android.gms.internal.play_billing.zzb;

import h3.q_2;
import h3.zxa02;

import h6.zxa01;
import h6.zxa04;

import java.util.concurrent.ExecutorService;

import o6.zxa03;

public final class Billing$init$2 implements zxa05 {
    @Override
    public final void hn01jk(j_2 owner) {
    }

    @Override
    public final void hn03jk(j_2 owner) {
    }

    @Override
    public final void hn05jk(j_2 owner) {
    }

    @Override
    public final void onDestroy(j_2 owner) {
        h6.j_2 billing = h6.j_2.hn01jk;
        if (h6.j_2.hn09jk()) {
            boolean flag = zxa04.hn01jk;
            // End the billing client connection
            zxa02 client = h6.j_2.hn08jk();
            try {
                client.hn04jk.hn01jk();
                if (client.hn07jk != null) {
                    q_2 connection = client.hn07jk;
                    // Holding the lock on connection.c makes clearing e and setting d one step for
                    // any other code that takes the same lock.
                    synchronized (connection.c) {
                        connection.e = null;
                        connection.d = true;
                    }
                }
                // Unbinding needs both the connection and hn06jk. Nulling hn07jk afterward makes a
                // second onDestroy skip the unbind.
                if (client.hn07jk != null && client.hn06jk != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.");
                    client.hn05jk.unbindService(client.hn07jk);
                    client.hn07jk = null;
                }
                client.hn06jk = null;
                ExecutorService executor = client.h;
                if (executor != null) {
                    // shutdownNow tries to stop running tasks and drops queued ones. The field is
                    // then cleared so the executor is not reached again.
                    executor.shutdownNow();
                    client.h = null;
                }
            } catch (Exception e) {
                zzb.zzp("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // hn01jk becomes 3 whether teardown finished or threw.
                client.hn01jk = 3;
            }
        }
    }

    @Override
    public final void onStart(j_2 owner) {
        h6.j_2 billing = h6.j_2.hn01jk;
        if (h6.j_2.hn09jk()) {
            zxa03.u(zxa04.hn03jk, new zxa01(null));
        }
    }

    @Override
    public final void onStop(j_2 owner) {
    }
}

// Stand-in for Google Play Billing's plain buy-intent request, under the name the code uses.
package app.version;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BillingTask implements Callable<Bundle> {
    private final PlayBillingClient client;
    private final String productId;
    private final String productType;
    private final int apiVersion;

    public BillingTask(PlayBillingClient client, String productId, String productType, int apiVersion) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.apiVersion = apiVersion;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(apiVersion, client.context.getPackageName(), productId, productType, null);
    }
}

// Stand-in for Google Play Billing's buy-intent request with extra parameters, under the name the
// code uses.
package app.version;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    private final PlayBillingClient client;
    private final int apiVersion;
    private final String productId;
    private final String productType;
    private final Bundle extraParams;

    public BuyIntentTask(PlayBillingClient client, int apiVersion, String productId, String productType, FlowRequest request, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(apiVersion, client.context.getPackageName(), productId, productType, extraParams);
    }
}

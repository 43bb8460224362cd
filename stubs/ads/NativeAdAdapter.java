package ads;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * Stands in for a mediation native ad adapter: its AdMob callback.
 */
public class NativeAdAdapter {
    public MediationNativeAdCallback adCallback;
}

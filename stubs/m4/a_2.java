package m4;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/**
 * Stands in for the Pangle native ad mediation adapter: its AdMob callback.
 */
public class a_2 {
    public MediationAdCallback hn07jk;
}

package com.applovin.exoplayer2.a;

import com.adsdk.core.AdDispatcher;
import com.adsdk.core.AdLoader2;

/**
 * The ad loader's completion for one dispatcher: when dispatcher number index is done, the loader
 * moves on to the next one.
 */
public final class zxa01 implements AdDispatcher.Completion {
    public final int index;
    public final int kind;
    public final Object target;

    public zxa01(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        AdLoader2.callOnDispatcherFinished((AdLoader2) target, index);
    }
}

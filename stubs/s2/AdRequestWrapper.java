package s2;

import d9.AdRequest2;

/**
 * Stands in for the FlowCollector a flow operator wraps around the downstream collector.
 */
public class AdRequestWrapper implements AdRequest2 {
    public final AdRequest2 downstream;
    public final AdRequestHolder transform;

    public AdRequestWrapper(AdRequest2 downstream, AdRequestHolder transform) {
        this.downstream = downstream;
        this.transform = transform;
    }
}

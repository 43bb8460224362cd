package com.adsdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ads that a loader has received, in arrival order.
 */
public class AdController {
    public final List results = new ArrayList();

    public void addResults(List list) {
        results.addAll(list);
    }

    public List getResults() {
        return results;
    }
}

package d9;

import l8.Continuation2;

/**
 * Stands in for kotlinx-coroutines' Flow (collect only).
 */
public interface AdLoadListener {
    Object collect(AdRequest2 collector, Continuation2 continuation);
}

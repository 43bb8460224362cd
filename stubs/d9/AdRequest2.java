package d9;

/**
 * Stands in for kotlinx-coroutines' FlowCollector.
 */
public interface AdRequest2 {
}

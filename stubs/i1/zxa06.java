package i1;

/**
 * Stands in for core's OnReceiveContentViewBehavior marker.
 */
public interface zxa06 {
}

package i9;

/**
 * Stands in for a linked queue node.
 */
public class QueueItem {
    public QueueItem next;
}

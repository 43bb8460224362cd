package androidx.appcompat.widget;

/**
 * Stands in for a library view Property (one of the extended FAB's size properties).
 */
public class y2_2 {
}

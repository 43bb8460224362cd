package app.scan2;

/**
 * Stands in for the androidx.fragment / androidx.transition internal that a transition callback
 * is handed (decompiled library internal named by ScanBitmapBinder and RunnableTransitionCallback).
 */
public interface TransitionHost {
    void proceed();
}

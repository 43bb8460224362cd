package app.scan2;

/**
 * Stands in for androidx.transition's Transition.TransitionListener as the decompiled fragment
 * internals name it (RunnableTransitionCallback).
 */
public interface TransitionCallback {
    void onEnter();

    void onExit();

    void onFinish(TransitionHost host);

    void onResume();

    void onStart(TransitionHost host);
}

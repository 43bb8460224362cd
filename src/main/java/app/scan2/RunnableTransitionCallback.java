/*
 * Adapts a plain Runnable to the transition callback interface: every hook is empty except
 * onFinish, which runs the action and ignores the host.
 */
package app.scan2;

public final class RunnableTransitionCallback implements TransitionCallback {
    /**
     * Not null-checked here, so a null action only fails when onFinish runs.
     */
    public final Runnable action;

    public RunnableTransitionCallback(Runnable action) {
        this.action = action;
    }

    @Override // app.scan2.TransitionCallback
    public final void onEnter() {
    }

    @Override // app.scan2.TransitionCallback
    public final void onExit() {
    }

    @Override // app.scan2.TransitionCallback
    public final void onFinish(TransitionHost host) {
        this.action.run();
    }

    @Override // app.scan2.TransitionCallback
    public final void onResume() {
    }

    @Override // app.scan2.TransitionCallback
    public final void onStart(TransitionHost host) {
    }
}

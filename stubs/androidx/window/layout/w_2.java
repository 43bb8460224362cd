package androidx.window.layout;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import consumers.LayoutConsumer;

/**
 * Stands in for library callbacks that R8 merged under this name, chosen by kind: kind 2 hands a
 * released surface's result to its completer (CameraX texture preview); the others are window
 * layout-info callbacks that the window backend registers per activity.
 */
public class w_2 implements LayoutConsumer {
    public final Object owner;
    public final int kind;

    public w_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 2) {
            ((CallbackToFutureAdapter.Completer) owner).set(value);
        } else {
            ((LayoutConsumer) owner).accept(value);
        }
    }
}

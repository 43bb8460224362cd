package async;

import android.graphics.Typeface;

import fonts.TypefaceReceiver;

/**
 * Stands in for a posted library Runnable chosen by kind; kind 8 hands a loaded typeface to the
 * font request's receiver.
 */
public class TimeoutHandler implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public TimeoutHandler(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((TypefaceReceiver) owner).onTypefaceLoaded((Typeface) value);
        }
    }
}

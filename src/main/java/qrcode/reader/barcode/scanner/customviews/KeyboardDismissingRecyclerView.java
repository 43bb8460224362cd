/*
 * A RecyclerView that adds a scroll listener built from itself when it is attached to a window,
 * and removes it when it is detached. The listener is therefore registered only while the view is
 * attached. getInputMethodManager looks up the input method service on the first call and caches
 * it for later calls.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o1_2;

public class KeyboardDismissingRecyclerView extends RecyclerView {

    public final o1_2 scrollListener = new o1_2(this);
    public InputMethodManager inputMethodManager;

    public KeyboardDismissingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public KeyboardDismissingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InputMethodManager getInputMethodManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairing this add with the remove on detach keeps repeated attach and detach cycles from
        // registering the listener more than once.
        addOnScrollListener(scrollListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
    }

}

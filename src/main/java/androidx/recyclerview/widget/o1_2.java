package androidx.recyclerview.widget;

import qrcode.reader.barcode.scanner.customviews.KeyboardDismissingRecyclerView;

/**
 * Scroll listener of KeyboardDismissingRecyclerView: hides the soft keyboard once the user starts
 * dragging the list.
 */
public final class o1_2 extends RecyclerView.OnScrollListener {
    public final KeyboardDismissingRecyclerView view;

    public o1_2(KeyboardDismissingRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            view.getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

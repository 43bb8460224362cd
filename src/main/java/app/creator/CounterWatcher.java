/*
 * Keeps a counter label in step with an editable field by writing the current length against a
 * fixed maximum after each edit.
 */
package app.creator;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class CounterWatcher implements TextWatcher {
    public final BaseCreatorFragment fragment;
    public final TextView counter;
    public final int maxLength;

    public CounterWatcher(DigitBarcodeFragment fragment, TextView counter, int maxLength) {
        this.fragment = fragment;
        this.counter = counter;
        this.maxLength = maxLength;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Example: 5 characters with maxLength 12 show "5/12". The length is not clamped here, so
        // the field's own filter has to keep it within the maximum.
        int length = editable.length();
        String str = length + "/" + maxLength;
        counter.setText(str);
    }
}

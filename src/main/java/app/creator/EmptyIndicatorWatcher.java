/*
 * Hides an empty-field indicator and widens the content view's padding once the watched text holds
 * a non-whitespace character. It reacts only in onTextChanged and never makes the indicator
 * visible again, so clearing the text afterwards leaves it hidden.
 */
package app.creator;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.intent.IntentHelper;

public final class EmptyIndicatorWatcher implements TextWatcher {
    public final int kind;
    public final View emptyIndicator;
    public final TextView contentView;

    public EmptyIndicatorWatcher(View emptyIndicator, TextView contentView, int kind){
        this.kind = kind;
        this.emptyIndicator = emptyIndicator;
        this.contentView = contentView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Trimming makes text of spaces only count as empty; for example, "  " keeps the indicator
        // showing.
        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
            emptyIndicator.setVisibility(View.GONE);

            Resources res = contentView.getContext().getResources();
            // The padding is 16 horizontally and 10 vertically, each converted by dpToPx with the
            // content view's own resources.
            int dp16 = IntentHelper.dpToPx(res, 16);
            int dp10 = IntentHelper.dpToPx(res, 10);
            contentView.setPadding(dp16, dp10, dp16, dp10);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}

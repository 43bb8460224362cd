package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;

import preference.PreferenceHolder;

import qrcode.reader.barcode.scanner.R;

import app.ui.ClickDispatcher;

import app.intent.IntentHelper;

public class LanguageOptionsPreference extends SwitchPreferenceCompat {
    public LanguageOptionsPreference(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        F = R.layout.preference_language_options;
    }

    @Override
    public final void a(PreferenceHolder holder) {
        // Without a context the row keeps its default text and gets no click listener.
        super.a(holder);
        Context context = holder.itemView.getContext();
        if (context == null) {
            return;
        }
        String key = IntentHelper.getLanguageCode(context);
        TextView languageText = (TextView) holder.findView(R.id.tv_language);
        // The label shows the name resource for the language code returned for this context.
        languageText.setText(IntentHelper.getLanguageNameRes(key));
        holder.itemView.setOnClickListener(new ClickDispatcher(this, 3));
    }
}

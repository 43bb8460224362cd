/*
 * A switch preference whose row shows the current language's name and reacts to clicks. On each
 * bind, IntentHelper gives the stored language code, which is turned into a name resource for the
 * label. The whole row then gets a ClickDispatcher listener created with this preference and code
 * 3.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;

import androidx.preference.PreferenceViewHolder;

import qrcode.reader.barcode.scanner.R;

import app.ui.ClickDispatcher;

import app.intent.IntentHelper;

public class LanguageOptionsPreference extends SwitchPreferenceCompat {
    public LanguageOptionsPreference(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutResource(R.layout.preference_language_options);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Context context = holder.itemView.getContext();
        // If the row has no context, binding stops before the label and the click listener are
        // set.
        if (context == null) {
            return;
        }
        String key = IntentHelper.getLanguageCode(context);
        TextView languageText = (TextView) holder.findViewById(R.id.tv_language);
        languageText.setText(IntentHelper.getLanguageNameRes(key));
        holder.itemView.setOnClickListener(new ClickDispatcher(this, 3));
    }
}

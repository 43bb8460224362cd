/*
 * A preference row with a mark image that is shown until a stored flag records a rate-us click. On
 * bind, pref_has_rate_us_clicked is read from the default preferences and the mark is shown while
 * the flag is false. A click hides the mark but does not write the flag here.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

import qrcode.reader.barcode.scanner.R;

import androidx.core.content.res.ResourcesCompat;

import app.intent.IntentHelper;

public class RateUsPreference extends Preference {
    public AppCompatImageView markImage;

    public RateUsPreference(Context context) {
        this(context, null);
    }

    public RateUsPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RateUsPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setLayoutResource(R.layout.preference_contains_mark);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The image is kept in a field so onClick can reach it. onClick therefore relies on at
        // least one bind having happened first.
        markImage = (AppCompatImageView) holder.findViewById(R.id.ivMark);
        // When the flag is true, the image keeps whatever visibility the layout declares.
        if (!IntentHelper.getDefaultPreferences().getBoolean("pref_has_rate_us_clicked", false)) {
            markImage.setVisibility(View.VISIBLE);
            markImage.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.ic_rate_us_mark, null));
        }

    }

    @Override
    public final void onClick() {
        markImage.setVisibility(View.GONE);
    }
}

/*
 * A switch preference drawn with a layout that holds a mark image. Each time the row is bound,
 * BillingActivity.isSubscribed() decides the mark's visibility: the mark is hidden for subscribers
 * and shown to everyone else.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.SwitchPreferenceCompat;

import androidx.preference.PreferenceViewHolder;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

import androidx.core.content.res.ResourcesCompat;

public class BatchScanPreference extends SwitchPreferenceCompat {
    public BatchScanPreference(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutResource(R.layout.preference_contains_mark);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The layout set in the constructor has to contain an ivMark image view for this cast and
        // the calls after it.
        AppCompatImageView markImage = (AppCompatImageView) holder.findViewById(R.id.ivMark);
        markImage.setVisibility(BillingActivity.isSubscribed() ? View.GONE : View.VISIBLE);
        // The drawable is set even when the mark is hidden, so it is ready if a later bind shows
        // it.
        markImage.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.ic_vip_mark, null));
    }
}

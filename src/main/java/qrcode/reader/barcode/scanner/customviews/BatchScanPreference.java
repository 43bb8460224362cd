package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.SwitchPreferenceCompat;

import preference.PreferenceHolder;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

import app.res.ResourceCache;

public class BatchScanPreference extends SwitchPreferenceCompat {
    public BatchScanPreference(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        F = R.layout.preference_contains_mark;
    }

    @Override
    public final void a(PreferenceHolder holder) {
        super.a(holder);
        AppCompatImageView markImage = (AppCompatImageView) holder.findView(R.id.ivMark);
        // The mark is hidden for subscribers and shown to everyone else.
        markImage.setVisibility(BillingActivity.isSubscribed() ? View.GONE : View.VISIBLE);
        markImage.setImageDrawable(ResourceCache.cache(holder.itemView.getResources(), 2131231208, null));
    }
}

/*
 * An image view that updates a paired text view whenever its visibility is set. The listener must
 * be a MultiTaskHandler whose first value is a CalendarCreatorFragment and whose second is a
 * Map.Entry holding a TextView. The text gets an arrow-down icon at its end while the image is
 * GONE, and its drawables are cleared while the image is VISIBLE.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.ads.MultiTaskHandler;

import app.creator.CalendarCreatorFragment;

import java.util.Map;

import listeners.VisibilityChangeListener;
import qrcode.reader.barcode.scanner.R;

import androidx.core.content.res.ResourcesCompat;

public class VisibilityObservableImageView extends AppCompatImageView {
    public VisibilityChangeListener visibilityChangeListener;

    public VisibilityObservableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // With no listener, only the normal visibility change happens.
        if (visibilityChangeListener != null) {
            MultiTaskHandler multiTaskHandler = (MultiTaskHandler) visibilityChangeListener;
            Fragment fragment = (CalendarCreatorFragment) multiTaskHandler.first;
            // INVISIBLE matches neither branch below, so the text keeps whatever drawables it
            // already had.
            Map.Entry entry = (Map.Entry) multiTaskHandler.second;
            // Show an end drawable on the paired text only while this image is gone.
            if (visibility == VISIBLE) {
                ((TextView) entry.getValue()).setCompoundDrawables(null, null, null, null);
            } else if (visibility == GONE) {
                TextView textView = (TextView) entry.getValue();
                Resources resources = fragment.getResources();
                // The arrow is loaded through the fragment's resources and sized to its intrinsic
                // bounds. It goes in the end slot, while the other three slots are cleared.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down, null), null);
            }
        }
    }

    public void setVisibilityChangeListener(VisibilityChangeListener listener) {
        // Passing null turns off the pairing with the text view.
        visibilityChangeListener = listener;
    }

    public VisibilityObservableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

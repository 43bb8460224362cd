package app.creator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.history.HistoryStore;
import app.intent.IntentHelper;
import com.adsdk.core.DispatchRunnable;
import qrcode.reader.barcode.scanner.R;

/**
 * The parent fragment for all creator.
 */
public abstract class BaseCreatorFragment extends Fragment {

    /**
     * Shows an error popup attached to an anchor view.
     */
    public final void showWarningPopup(int resId, View anchorView) {
        View popupContent = View.inflate(getContext(), R.layout.popup_required_field, null);
        ((TextView) popupContent.findViewById(R.id.tv_warn)).setText(resId);

        PopupWindow popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Not focusable, so the anchored field keeps focus while the popup shows.
        popupWindow.setFocusable(false);
        // A background is set so that touches outside can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * Opens the result screen for the image we just created.
     */
    public final void saveImage(Uri tempUri, String mode, long id, long timestamp, String url, String resultText, String title, String packageName) {
        IntentHelper.openResultScreen(getActivity(), tempUri, mode, id, timestamp, url, resultText, false, title, packageName);
    }

    /**
     * Returns the IDs of the required fields, each mapped to the ID of the
     * view to display when that field is empty.
     */
    public abstract Map getRequiredFieldMap();

    /**
     * Shows the required mark of an invalid field, optionally warns right away,
     * and keeps the mark in sync with the field's text.
     */
    public final void attachValidation(final TextView targetTextView,
                                    final View requiredMarkView,
                                    final int msgRes,
                                    boolean warnRightAway) {
        // The mark shows at once; the popup appears only when warnRightAway is true, posted 50 ms
        // later on the main thread.
        requiredMarkView.setVisibility(View.VISIBLE);
        if (warnRightAway) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, requiredMarkView, msgRes, 13), 50);
        }
        requiredMarkView.setOnClickListener(new ClickDispatcher(this, requiredMarkView, msgRes));
        targetTextView.addTextChangedListener(new EmptyIndicatorWatcher(requiredMarkView, targetTextView, 0));
    }

    /**
     * Verifies that every required field is filled in and marks the empty ones.
     * Returns false if any required field is empty.
     */
    public boolean submit(boolean shouldAnimate) {
        /*
         * Verify against all the prerequisite requirements for each field to be submitted
         */
        Map<Integer, Integer> map = getRequiredFieldMap();
        boolean bFail = false;
        // A null map, or a fragment without a view, passes validation.
        if (map != null && getView() != null) {
            // Every entry is checked with no early exit, so all empty fields are marked in one
            // submit.
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                TextView tvField = getView().findViewById(entry.getKey());
                View mark = getView().findViewById(entry.getValue());
                // Text is trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(tvField.getText().toString().trim())) {
                    // pop up message about required field.
                    attachValidation(tvField, mark, R.string.creator_required_field, shouldAnimate);
                    bFail = true;
                }
            }
        }

        return !bFail;
    }

    /**
     * Returns null when format 4 content fails the character check or when encoding fails; in both
     * cases the content field is marked invalid if the view still exists.
     */
    public final Bitmap createBitmap(int barcodeFormat, String contentText) {
        Bitmap bitmap;
        if (barcodeFormat == 4) {
            // The content may only use the Code 39 character set:
            // 0-9, A-Z, space and the characters - . $ / + %
            String pattern = "^[A-Z0-9$%.+/\\s\\-]+$";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(contentText);
            if (!m.matches()) {
                if (getView() == null) {
                    return null;
                }
                TextView view = getView().findViewById(R.id.et_content);
                int hPaddingPx = IntentHelper.dpToPx(getView().getContext().getResources(), 16);
                int vPaddingPx = IntentHelper.dpToPx(getView().getContext().getResources(), 10);
                view.setPadding(hPaddingPx, vPaddingPx, 0, vPaddingPx);
                attachValidation(getView().findViewById(R.id.et_content),
                        getView().findViewById(R.id.iv_empty_indicator),
                        R.string.creator_invalid_entry,
                        true);
                return null;
            }
        }
        bitmap = IntentHelper.generateQrBitmap(barcodeFormat, contentText);
        if (bitmap == null) {
            if (getView() == null) {
                return null;
            }

            TextView view = getView().findViewById(R.id.et_content);
            int hPaddingPx = IntentHelper.dpToPx(getView().getContext().getResources(), 16);
            int vPaddingPx = IntentHelper.dpToPx(getView().getContext().getResources(), 10);
            view.setPadding(hPaddingPx, vPaddingPx, 0, vPaddingPx);
            attachValidation(view, getView().findViewById(R.id.iv_empty_indicator),
                    R.string.creator_invalid_entry,
                    true);
        }

        return bitmap;
    }

    /**
     * Static, so it needs no view; the returned HistoryStore id is what gets passed on to the
     * result screen.
     */
    public static long insertHistoryItem(String historyMode,
                                  long timestamp,
                                  Uri tempUri,
                                  String url,
                                  String resultText,
                                  String barcodeFormat) {
        return HistoryStore.getInstance().insertCreated(historyMode,
                timestamp,
                tempUri,
                url,
                resultText,
                barcodeFormat);
    }

    /**
     * Only valid on a DigitBarcodeFragment, since other subclasses fail the cast; the counter
     * starts at "0/maxNum", e.g. "0/140".
     */
    public final void attachCounter(EditText target, TextView counterTv, int maxNum) {
        String content = "0" + "/" + maxNum;
        counterTv.setText(content);
        target.addTextChangedListener(new CounterWatcher((DigitBarcodeFragment) this, counterTv, maxNum));
    }
}

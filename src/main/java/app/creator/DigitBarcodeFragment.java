/*
 * Creates Codabar, ITF, EAN and UPC barcodes from a single content field. onCreateView reads the
 * requested format from the arguments, stores the matching internal barcode type and sets the
 * format label and limit hint. For EAN and UPC it also caps the input length and attaches a
 * character counter. submit first lets the base class check the required field, then renders the
 * content to a bitmap and logs analytics. It then passes a temporary image URI, together with the
 * result of insertHistoryItem, to saveImage under the "Product" category. The barcodeType chosen
 * at view creation is the state that submit depends on.
 */
package app.creator;

import barcode.BarcodeFormatUtil;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import app.intent.IntentHelper;
import camera.BarcodeFormats;
import qrcode.reader.barcode.scanner.R;

public class DigitBarcodeFragment extends BaseCreatorFragment {
    /**
     * Set from the format argument. If no case matches, it stays 0 and submit renders with type 0.
     */
    public int barcodeType;
    public EditText contentInput;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_barcode_digit, container, false);

        TextView barcodeFormat = root.findViewById(R.id.tv_code_format);
        contentInput = root.findViewById(R.id.et_content);
        TextView limiContent = root.findViewById(R.id.tv_limit_content);
        TextView digitCount = root.findViewById(R.id.tv_digit_count);

        Bundle arg = getArguments();
        // A missing key falls back to 10, which no case handles, so barcodeType stays 0 and the
        // layout's label is kept. The arguments must be set, or getInt is called on null.
        int format = arg.getInt("arg_barcode_format", 10);
        switch (format) {
            case 20:
                Analytics.logEvent("create_page_click_codabar");

                barcodeType = 2;
                barcodeFormat.setText("CODABAR");
                limiContent.setText(getText(R.string.limit_coda_bar));
                break;
            case 18:
                Analytics.logEvent("create_page_click_itf");

                barcodeType = 9;
                barcodeFormat.setText("ITF");
                limiContent.setText(getText(R.string.limit_itf));
                break;
            case 11:
                Analytics.logEvent("create_page_click_ean8");

                barcodeType = 7;
                barcodeFormat.setText("EAN_8");
                // EAN-8 takes 7 data digits plus a check digit, so the input is capped at 7.
                contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                limiContent.setText(getText(R.string.limit_ean_8));
                // attachCounter gets the same limit as the length filter; keep the two equal if
                // either changes.
                attachCounter(contentInput, digitCount, 7);
                break;
            case 12:
                Analytics.logEvent("create_page_click_ean13");

                barcodeType = 8;
                barcodeFormat.setText("EAN_13");
                contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                limiContent.setText(getText(R.string.limit_ean_13));
                attachCounter(contentInput, digitCount, 12);
                break;
            case 14:
                Analytics.logEvent("create_page_click_upca");

                barcodeType = 15;
                barcodeFormat.setText("UPC_A");
                contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                limiContent.setText(getText(R.string.limit_upc_a));
                attachCounter(contentInput, digitCount, 12);
                break;
            case 13:
                Analytics.logEvent("create_page_click_upce");

                barcodeType = 16;
                barcodeFormat.setText("UPC_E");
                contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                limiContent.setText(getText(R.string.limit_upc_e));
                attachCounter(contentInput, digitCount, 8);
                break;
            default:
                break;
        }

        return root;
    }

    @Override
    public final Map<Integer, Integer> getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>(1);
        // Pairs the content field's id with the id of its empty-indicator view.
        map.put(R.id.et_content, R.id.iv_empty_indicator);
        return map;
    }

    @Override
    public final boolean submit(boolean showVibration) {
        // The base check is always called with true, whatever showVibration holds. Both this path
        // and the null-bitmap path return true, so the result does not tell callers whether a
        // barcode was made.
        if (!super.submit(true)) {
            return true;
        }

        String content = contentInput.getText().toString();

        Bitmap bitmap = createBitmap(barcodeType, content);
        // Stops here on a null bitmap, with nothing logged or saved.
        if (bitmap == null) {
            return true;
        }

        Bundle b = new Bundle();
        b.putString("type", BarcodeFormatUtil.toName(barcodeType));
        Analytics.logEvent("create_success", b);

        // switch on the ordinal of the barcode format
        switch (BarcodeFormats.getFormatId(barcodeType)) {
            // These labels are getFormatId results, not the barcodeType values set in
            // onCreateView, so they differ from them; a new format needs its getFormatId value
            // here.
            case 1:
                Analytics.logEvent("create_success_codabar");
                break;
            case 8:
                Analytics.logEvent("create_success_itf");
                break;
            case 6:
                Analytics.logEvent("create_success_ean8");
                break;
            case 7:
                Analytics.logEvent("create_success_ean13");
                break;
            case 15:
                Analytics.logEvent("create_success_upce");
                break;
            case 14:
                Analytics.logEvent("create_success_upca");
                break;
            default:
                break;
        }

        Uri uri = IntentHelper.saveTempImage(getActivity(), bitmap);
        // One timestamp is passed to both insertHistoryItem and saveImage, so the two records
        // carry the same time.
        long time = System.currentTimeMillis();
        // The content string is passed twice to each call, and the format name is recomputed from
        // barcodeType for each.
        saveImage(uri, "Product", BaseCreatorFragment.insertHistoryItem("Product", time, uri, content, content, BarcodeFormatUtil.toName(barcodeType)), time, content, content, BarcodeFormatUtil.toName(barcodeType), null);

        return true;
    }
}

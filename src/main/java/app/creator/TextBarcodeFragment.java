/*
 * Creates Aztec, PDF417, Data Matrix and Code 39, 93 and 128 barcodes from one content field.
 * onCreateView maps the format argument to an internal barcode type and sets the label, icon and
 * limit hint. For Code 39 and 93 it also switches the keyboard to capital letters with multi-line
 * entry. submit relies on the base class to check the required field, then renders the content
 * with the chosen type and logs analytics. It passes a temporary image URI and the
 * insertHistoryItem result to saveImage under the "Text" category.
 */
package app.creator;

import barcode.BarcodeFormatUtil;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import app.intent.IntentHelper;
import camera.BarcodeFormats;
import qrcode.reader.barcode.scanner.R;

public class TextBarcodeFragment extends BaseCreatorFragment {
    /**
     * Chosen in onCreateView and read by submit. It stays 0 when the argument matches no case.
     */
    public int barcodeType;
    public EditText contentInput;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_barcode_text, container, false);

        TextView barcodeFormat = root.findViewById(R.id.tv_code_format);
        contentInput = root.findViewById(R.id.et_content);
        TextView limiContent = root.findViewById(R.id.tv_limit_content);

        Bundle arg = getArguments();
        // An absent format falls back to 10, which no case matches, so barcodeType stays 0 and the
        // label keeps the layout's text. Arguments must be set before the view is created.
        int fmt = arg.getInt("arg_barcode_format", 10);
        switch (fmt) {
            case 22:
                Analytics.logEvent("create_page_click_aztec");

                barcodeType = 1;
                barcodeFormat.setText("AZTEC");
                // Puts the icon on the left of the label at its intrinsic size; the nulls leave
                // top, right and bottom empty.
                barcodeFormat.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_aztec, null), null, null, null);
                limiContent.setText(getText(R.string.limit_text_without_characters));
                break;
            case 19:
                Analytics.logEvent("create_page_click_pdf417");

                barcodeType = 11;
                barcodeFormat.setText("PDF_417");
                barcodeFormat.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pdf417, null), null, null, null);
                limiContent.setText(getText(R.string.limit_pdf_417));
                break;
            case 21:
                Analytics.logEvent("create_page_click_datamatrix");

                barcodeType = 6;
                barcodeFormat.setText("DATA_MATRIX");
                // Data Matrix reuses the ic_qr icon.
                barcodeFormat.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_qr, null), null, null, null);
                limiContent.setText(getText(R.string.limit_text_without_characters));
                break;
            case 15:
                Analytics.logEvent("create_page_click_code39");

                barcodeType = 3;
                barcodeFormat.setText("CODE_39");
                // The cap-characters flag only asks the keyboard for upper case; it does not
                // filter lower case that is typed or pasted.
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                // setInputType without the multi-line flag switches the field to single line, so
                // this call has to come after it to keep multi-line entry.
                contentInput.setSingleLine(false);
                limiContent.setText(getText(R.string.limit_code_39_and_93));
                break;
            case 16:
                Analytics.logEvent("create_page_click_code93");

                barcodeType = 4;
                barcodeFormat.setText("CODE_93");
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                contentInput.setSingleLine(false);
                limiContent.setText(getText(R.string.limit_code_39_and_93));
                break;
            case 17:
                Analytics.logEvent("create_page_click_code128");

                barcodeType = 5;
                // Code 128 keeps the layout's default input type, and no length cap is set here
                // for any format in this class.
                barcodeFormat.setText("CODE_128");
                limiContent.setText(getText(R.string.limit_text_without_characters));
                break;
            default:
                break;
        }

        return root;
    }

    @Override
    public final Map<Integer, Integer> getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>(1);
        // Pairs the content field's id with the id of its empty-indicator view, the same pairing
        // used by the digit form.
        map.put(R.id.et_content, R.id.iv_empty_indicator);
        return map;
    }

    @Override
    public final boolean submit(boolean showVibration) {
        // Always passes true to the base check, ignoring showVibration. Every exit returns true,
        // including a failed check or render.
        if (!super.submit(true)) {
            return true;
        }

        String content = contentInput.getText().toString();

        Bitmap bitmap = createBitmap(barcodeType, content);
        if (bitmap == null) {
            // Stops on a null bitmap, before any success analytics, history entry or saved image.
            return true;
        }

        Bundle b = new Bundle();
        b.putString("type", BarcodeFormatUtil.toName(barcodeType));
        Analytics.logEvent("create_success", b);

        // switch on the ordinal of the barcode format
        switch (BarcodeFormats.getFormatId(barcodeType)) {
            // These labels are getFormatId results, not barcodeType values; for example, Aztec is
            // type 1 above but appears here under its own id, so new formats must use
            // getFormatId's numbering.
            case 0:
                Analytics.logEvent("create_success_aztec");
                break;
            case 10:
                Analytics.logEvent("create_success_pdf417");
                break;
            case 5:
                Analytics.logEvent("create_success_datamatrix");
                break;
            case 2:
                Analytics.logEvent("create_success_code39");
                break;
            case 3:
                Analytics.logEvent("create_success_code93");
                break;
            case 4:
                Analytics.logEvent("create_success_code128");
                break;
            default:
                break;
        }

        Uri uri = IntentHelper.saveTempImage(getActivity(), bitmap);
        // One timestamp feeds both the history item and saveImage, so the stored records match in
        // time.
        long time = System.currentTimeMillis();
        // The content goes in as both string arguments to each call, and the format name is
        // derived again from barcodeType for each.
        saveImage(uri, "Text", BaseCreatorFragment.insertHistoryItem("Text", time, uri, content, content, BarcodeFormatUtil.toName(barcodeType)), time, content, content, BarcodeFormatUtil.toName(barcodeType), null);

        return true;
    }
}

/*
 * Builds a QR code for a web link. onCreateView attaches a focus listener that refills the field
 * with a default body when it is empty, then prefills the field from the clipboard argument if
 * present. submit validates the field, encodes the URL as text and logs a clipboard or URL event.
 * It then stores a "URL" history entry and opens the result screen.
 */
package app.creator;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import app.intent.IntentHelper;
import qrcode.reader.barcode.scanner.R;

/**
 * Creator Url Fragment.
 */
public class UrlCreatorFragment extends BaseCreatorFragment {

    public EditText urlInput;

    @Override
    public final boolean submit(boolean shouldAnimate) {
        // Same base check as the other creators: empty required fields get their mark, with no
        // popup since false is passed.
        if (!super.submit(false)) {
            return true;
        }
        String url = urlInput.getText().toString();

        // Encoded with the "Text" barcode type while the history mode is "URL".
        Bitmap bitmap = IntentHelper.encodeBarcode(getActivity(), "Text", url);
        if (bitmap != null) {
            Bundle bundle = getArguments();
            String textFromClipboard = bundle != null ? bundle.getString("arg_text_from_clipboard", null) : null;
            // Track successful text creation from clipboard.
            if (!TextUtils.isEmpty(textFromClipboard)) {
                Analytics.logEvent("create_success_clipboard");
            } else {
                Analytics.logEvent("create_success_url");
            }

            // Save the newly generated QRCode image to the history db.
            Uri tempPhone = IntentHelper.saveTempImage(getActivity(), bitmap);
            long timestamp = System.currentTimeMillis();
            // The URL string is both link and display text in history.
            long id = BaseCreatorFragment.insertHistoryItem("URL", timestamp, tempPhone, url, url,
                    "QR_CODE");
            saveImage(tempPhone, "URL", id, timestamp, url, url,
                    "QR_CODE", null /*package name*/);
        }

        return true;
    }

    @Override
    public final Map getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(R.id.et_weblink_body, R.id.iv_weblink_body_empty_indicator);

        return map;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Inflate the layout for this fragment
         */
        View view = inflater.inflate(R.layout.fragment_web_link_creator, container, false);

        urlInput = view.findViewById(R.id.et_weblink_body);
        // The listener is set before the clipboard prefill, so clipboard text wins. Otherwise the
        // default body appears on the first focus change while the field is empty.
        urlInput.setOnFocusChangeListener(new DefaultBodyFocusListener(this));
        // If we get content from clipboard, show it in the input box
        Bundle bundle = getArguments();
        String textFromClipboard = bundle != null ? bundle.getString("arg_text_from_clipboard", null) : null;
        if (!TextUtils.isEmpty(textFromClipboard)) {
            urlInput.setText(textFromClipboard);
        }
        // Done
        return view;
    }

}

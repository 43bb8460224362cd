/*
 * Builds a QR code from free text. onCreateView prefills the input from the
 * "arg_text_from_clipboard" argument when present. submit validates the required field, encodes
 * the text and logs either a clipboard or a text creation event depending on that same argument.
 * It then saves the image, records a "Text" history entry and opens the result screen.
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

public class TextCreatorFragment extends BaseCreatorFragment {

	public EditText textInput;

    @Override
    public final boolean submit(boolean shouldAnimate) {
        // With false, the base check only marks empty fields without posting a warning popup, and
        // submit stops before encoding.
        if (!super.submit(false)) {
            return true;
        }
    	String text = textInput.getText().toString();
    	
		Bitmap bitmap = IntentHelper.encodeBarcode(getActivity(), "Text", text);
    	
    	if (bitmap != null) {
    		Bundle bundle = getArguments();
            // The event choice follows the launch arguments, not whether the user edited the
            // prefilled text.
            String textFromClipboard = bundle != null ? bundle.getString("arg_text_from_clipboard", null) : null;
    		// Track successful text creation from clipboard.
    		if (!TextUtils.isEmpty(textFromClipboard)) {
				Analytics.logEvent("create_success_clipboard");
    			
    		} else {
				Analytics.logEvent("create_success_text");
    		}

    		// Save the newly generated QRCode image to the history db.
    		Uri tempPhone = IntentHelper.saveTempImage(getActivity(), bitmap);
    		long timestamp = System.currentTimeMillis();
    		// The text serves as both link and display text in history and on the result screen.
    		long id = BaseCreatorFragment.insertHistoryItem("Text", timestamp,
    				tempPhone, text, text, "QR_CODE");
    		saveImage(tempPhone, "Text", id, timestamp,
    				text, text, "QR_CODE", null /*package name*/);
    	}

    	return true;
    }

    @Override
    public final Map getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>(1);
        map.put(R.id.edt_text_content, R.id.iv_content_empty_indicator);
        return map;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/*
		 * Inflate the layout for this fragment
		 */
		View view = inflater.inflate(R.layout.fragment_text_creator, container, false);
		textInput = view.findViewById(R.id.edt_text_content);
		// If we get content from clipboard, show it in the input box
        Bundle bundle = getArguments();
        String textFromClipboard = bundle != null ? bundle.getString("arg_text_from_clipboard", null) : null;
		if (!TextUtils.isEmpty(textFromClipboard)) {
			textInput.setText(textFromClipboard);
		} 
		// Done
		return view;
	}
}

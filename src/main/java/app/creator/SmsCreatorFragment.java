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
 * Fragment for Creator SMS type.
 */
public class SmsCreatorFragment extends BaseCreatorFragment {

    public EditText phoneInput;
    public EditText messageInput;

    /**
     * The base check runs without an immediate popup; empty required fields are only marked, and
     * true is still returned.
     */
    @Override
    public final boolean submit(boolean shouldAnimate) {
        if (!super.submit(false)) {
            return true;
        }
        String phone = phoneInput.getText().toString();
        String message = messageInput.getText().toString();
        StringBuilder sb = new StringBuilder();
        sb.append("sms:").append(phone);
        // The body query is added only for a non-empty message: number "123" with "Hi" gives
        // "sms:123?body=Hi", with no message just "sms:123". The message is percent-encoded.
        if (!TextUtils.isEmpty(message)) {
            sb.append("?").append("body=").append(Uri.encode(message));
        }
        // Generate the QR code for the SMS content
        Bitmap bitmap = IntentHelper.encodeBarcode(getActivity(), "SMS",
                sb.toString());

        if (bitmap != null) {
            // Track successful SMS creation.
            Analytics.logEvent("create_success_sms");

            // Save the newly generated QRCode image to the history db.
            Uri tempPhone = IntentHelper.saveTempImage(getActivity(), bitmap);
            // The history text joins number and message, while the encoded content keeps the sms:
            // form.
            String formatted = IntentHelper.joinLines(phone, message);
            long timestamp = System.currentTimeMillis();
            long id = BaseCreatorFragment.insertHistoryItem("SMS", timestamp,
                    tempPhone, sb.toString(), formatted, "QR_CODE");
            saveImage(tempPhone, "SMS", id, timestamp,
                    sb.toString(), formatted, "QR_CODE", null /*package name*/);
        }

        // Done
        return true;
    }

    /**
     * Only the number is required; the message may stay empty.
     */
    @Override
    public final Map getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>(1);
        map.put(R.id.et_sms_phone, R.id.iv_sms_phone_empty_indicator);
        return map;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Inflate the layout for this fragment
         */
        View view = inflater.inflate(R.layout.fragment_sms_creator, container, false);
        phoneInput = view.findViewById(R.id.et_sms_phone);
        messageInput = view.findViewById(R.id.et_sms_message);
        // Done
        return view;
    }
}

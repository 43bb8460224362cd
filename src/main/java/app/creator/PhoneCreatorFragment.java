/*
 * Builds a phone-number QR code. After the base class confirms the number field is filled, submit
 * encodes a "tel:" URI, saves the bitmap as a temporary image, records it in history and opens the
 * result screen. submit reads phoneInput directly, so onCreateView must have run and found the
 * same field the required-field map names.
 */
package app.creator;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
 * Fragment for creating a phone number QR code.
 */
public class PhoneCreatorFragment extends BaseCreatorFragment {

    public EditText phoneInput;

    @Override
    public final boolean submit(boolean shouldAnimate) {
        // Passing false means empty fields only get their required mark shown and made clickable;
        // no warning popup is posted, and nothing is encoded.
        if (!super.submit(false)) {
            return true;
        }
        String phone = phoneInput.getText().toString();
        // The payload is a tel URI, e.g. number 5551234 becomes "tel:5551234"; the raw number is
        // kept separately as the readable result text.
        String phoneHelper = "tel:" + phoneInput.getText().toString();
        Bitmap bitmap = IntentHelper.encodeBarcode(getActivity(), "Phone", phoneHelper);
        if (bitmap != null) {
            // Track successful phone number creation.
            Analytics.logEvent("create_success_phone");

            Uri tempPhone = IntentHelper.saveTempImage(getActivity(), bitmap);

            long timestamp = System.currentTimeMillis();
            long id = BaseCreatorFragment.insertHistoryItem("Phone",
                    timestamp, tempPhone, phoneHelper, phone, "QR_CODE");
            saveImage(tempPhone, "Phone", id, timestamp, phoneHelper, phone, "QR_CODE", null /*package name*/);
        }

        return true;
    }

    @Override
    public final Map getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>(1);
        map.put(R.id.et_phone_number, R.id.iv_phone_number_empty_indicator);
        return map;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Inflate the layout for this fragment
         */
        View view = inflater.inflate(R.layout.fragment_phone_number_creator, container, false);
        phoneInput = view.findViewById(R.id.et_phone_number);

        return view;
    }
}

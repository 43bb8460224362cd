/*
 * Builds a Wi-Fi network QR code in the common WIFI:T:...;S:...;P:...;; form. securityType picks
 * the encoded security label and decides whether the password counts as required. submit escapes
 * the SSID and password and encodes the string, then saves the image, records a "Wifi" history
 * entry and opens the result screen.
 */
package app.creator;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.q1;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import app.intent.IntentHelper;
import qrcode.reader.barcode.scanner.R;

/**
 * Fragment to encapsulate Creating a WIFI barcode
 */

public class WifiCreatorFragment extends BaseCreatorFragment {

	public EditText ssidInput;
	public EditText passwordInput;
	public Spinner typeSpinner;
	// Empty indicator of the password field.
	public View passwordIndicator;
	// Current security type index.
	public int securityType;

	@Override
	public final boolean submit(boolean shouldAnimate) {
		// The base check reads getRequiredFieldMap, so whether the password is required follows
		// the current securityType.
		if (!super.submit(false)) {
			return true;
		}
		String ssid = ssidInput.getText().toString();
		String password = passwordInput.getText().toString();
		String security;
		String history;

		// Index 1 is WEP, 2 is no security, and 0 or any other value falls back to WPA; the
		// encoded label and the history label come from separate resources.
		switch (securityType) {
			case 1:
				security = getResources().getString(R.string.wep_text);
				history = getResources().getString(R.string.wep_text);
				break;

			case 2:
				security = getResources().getString(R.string.create_wifi_type_none);
				history = getResources().getString(R.string.none_text);
				break;

			case 0:
			default:
				security = getResources().getString(R.string.create_wifi_type_wpa);
				history = getResources().getString(R.string.wpa_text);
				break;
		}

		// For SSID "Home;5G", password "a:b" and WPA, this gives "WIFI:T:<WPA
		// label>;S:Home\;5G;P:a\:b;;".
		String wifi = "WIFI:T:" + security + ";S:" + escapeWifiField(ssid) + ";P:" + escapeWifiField(password) + ";;";
		// Generate a QRCode with the WIFI parameters
		Bitmap bitmap = IntentHelper.encodeBarcode(getActivity(), "Text", wifi);

		if (bitmap != null) {
			Analytics.logEvent("create_success_wifi");
			// Save the newly generated QRCode image to the history db.
			Uri tempUri = IntentHelper.saveTempImage(getActivity(), bitmap);
			// The history text joins the SSID, the password and the readable security label.
			String res = IntentHelper.joinLines(ssid, password, history);
			long timestamp = System.currentTimeMillis();
			long id = BaseCreatorFragment.insertHistoryItem("Wifi",
					timestamp, tempUri, wifi, res, "QR_CODE");
			saveImage(tempUri, "Wifi", id, timestamp, wifi, res,
					"QR_CODE", null /*package name*/);
		}

		return true;
	}

	@Override
	public final Map getRequiredFieldMap() {
		Map<Integer, Integer> map = new HashMap<>();
		map.put(R.id.et_wifi_ssid, R.id.iv_wifi_ssid_empty_indicator);

		// With no security the password may be left empty; otherwise it joins the required fields.
		if (securityType != 2) {
			map.put(R.id.et_wifi_pwd, R.id.iv_wifi_pwd_empty_indicator);
		}

		return map;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wifi_creator, container, false);

		ssidInput = view.findViewById(R.id.et_wifi_ssid);
		passwordInput = view.findViewById(R.id.et_wifi_pwd);
		typeSpinner = view.findViewById(R.id.spinner_wifi_type);
		passwordIndicator = view.findViewById(R.id.iv_wifi_pwd_empty_indicator);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.wifi_type, R.layout.item_wifi_type_default);
		adapter.setDropDownViewResource(R.layout.item_wifi_type_drop_down);

		typeSpinner.setAdapter(adapter);
		typeSpinner.setOnItemSelectedListener(new q1(this, 3));

		CheckBox checkBox = view.findViewById(R.id.checkbox_pwd_hidden);
		checkBox.setOnCheckedChangeListener(new AllDayCheckListener(this, 1));

		return view;
	}

	/**
	 * Prefixes each backslash, semicolon, comma, colon or double quote with a backslash so it
	 * cannot end a field early; e.g. my;net becomes my\;net. An empty value stays empty.
	 */
	private static String escapeWifiField(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}


}

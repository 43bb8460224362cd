/*
 * Turns an incoming intent into the text of a QR code and the text shown beside it. A shared text
 * is used trimmed, an encode request is read by its type, and a contact bundle is assembled field
 * by field into a MECARD or vCard. The constructor fills type, text and content and throws when no
 * text results, and encodeAsBitmap then draws text as a QR code.
 */
package app.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

import app.escape.ColonValueEscaper;
import app.escape.ParameterizedValueEscaper;
import app.escape.PhoneNumberNormalizer;
import app.escape.ValueEscaper;
import app.intent.IntentHelper;
import app.ui.listeners.ContactFieldKeys;

/**
 * Builds a QR code from an intent in the shape of the ZXing encode action ("ENCODE_TYPE" Text,
 * Email, Phone, SMS or Contact, with "ENCODE_DATA"), or from a shared text (ACTION_SEND). type is
 * the kind of content, text what goes into the code and content what is shown for it. Contacts
 * become a MECARD, or a vCard when useVCard is set.
 */
public final class QrEncoder {
    /** Format id of QR_CODE, as IntentHelper.generateQrBitmap takes it. */
    public static final int QR_CODE_FORMAT_ID = 12;

    public final Context context;
    public final boolean useVCard;
    /**
     * These stay null when the intent gives nothing usable; the constructor then throws, so any
     * built encoder has non-empty text.
     */
    public Object type;
    public Object text;
    public Object content;

    public QrEncoder(Context context, Intent intent, boolean useVCard) throws WriterException {
        this.context = context;
        this.useVCard = useVCard;
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            String shared = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (shared != null && !shared.trim().isEmpty()) {
                this.type = "Text";
                this.text = shared.trim();
                this.content = shared.trim();
            }
        } else {
            String encodeType = intent.getStringExtra("ENCODE_TYPE");
            if (encodeType != null) {
                encodeFromType(encodeType, intent);
            }
        }
        // Text is still null here when the action, type or data gave nothing; for example, a
        // shared text of only spaces ends in this exception.
        if (this.text == null || ((String) this.text).isEmpty()) {
            throw new WriterException("No content to encode");
        }
    }

    private void encodeFromType(String encodeType, Intent intent) {
        // A contact reads ENCODE_DATA as a bundle, and every other type reads it as a string.
        if ("Contact".equals(encodeType)) {
            Bundle bundle = intent.getBundleExtra("ENCODE_DATA");
            if (bundle != null) {
                encodeContact(bundle);
            }
            return;
        }
        String data = intent.getStringExtra("ENCODE_DATA");
        // type is set only after the data passes this check, so blank data leaves the encoder
        // empty.
        if (data == null || data.trim().isEmpty()) {
            return;
        }
        this.type = encodeType;
        // Phone and SMS keep the raw number in the code and show it formatted by PhoneNumberUtils;
        // Email and unknown types use the data for both.
        switch (encodeType) {
            case "Email":
                this.text = data;
                this.content = data;
                break;
            case "Phone":
                this.text = data;
                this.content = PhoneNumberUtils.formatNumber(data);
                break;
            case "SMS":
                this.text = data;
                this.content = PhoneNumberUtils.formatNumber(data);
                break;
            default:
                this.text = data;
                this.content = data;
                break;
        }
    }

    private void encodeContact(Bundle bundle) {
        // trimmed turns missing and blank values into null, so appendField skips them.
        String name = trimmed(bundle.getString(ContactsContract.Intents.Insert.NAME));
        String org = trimmed(bundle.getString(ContactsContract.Intents.Insert.COMPANY));
        String address = trimmed(bundle.getString(ContactsContract.Intents.Insert.POSTAL));
        String note = trimmed(bundle.getString("NOTE_KEY"));
        List<String> phones = new ArrayList<>();
        // Keys are read in ContactFieldKeys order, and blank values are dropped, so indexes count
        // only kept values.
        for (String key : ContactFieldKeys.phones) {
            String phone = trimmed(bundle.getString(key));
            if (phone != null) {
                phones.add(phone);
            }
        }
        List<String> emails = new ArrayList<>();
        for (String key : ContactFieldKeys.emails) {
            String email = trimmed(bundle.getString(key));
            if (email != null) {
                emails.add(email);
            }
        }

        // MECARD fields are "KEY:value;", vCard lines "KEY:value"; the escapers add the colon.
        ValueEscaper escaper = useVCard ? new ParameterizedValueEscaper(null) : new ColonValueEscaper();
        ValueEscaper phoneEscaper = new PhoneNumberNormalizer();
        String separator = useVCard ? "\n" : ";";
        StringBuilder code = new StringBuilder(useVCard ? "BEGIN:VCARD\nVERSION:3.0\n" : "MECARD:");
        StringBuilder display = new StringBuilder();
        appendField(code, display, escaper, useVCard ? "FN" : "N", name, 0, separator);
        appendField(code, display, escaper, "ORG", org, 0, separator);
        appendField(code, display, escaper, "ADR", address, 0, separator);
        for (int i = 0; i < phones.size(); i++) {
            // Each phone passes through the normalizer before the format escaper, while the
            // display shows the original number formatted for reading.
            String phone = phoneEscaper.escape(i, phones.get(i)).toString();
            code.append("TEL").append(escaper.escape(i, phone)).append(separator);
            appendLine(display, PhoneNumberUtils.formatNumber(phones.get(i)));
        }
        for (int i = 0; i < emails.size(); i++) {
            appendField(code, display, escaper, "EMAIL", emails.get(i), i, separator);
        }
        appendField(code, display, escaper, "NOTE", note, 0, separator);
        // A MECARD gets one more ';' after the last field's own, ending in ";;"; a vCard ends with
        // END:VCARD.
        code.append(useVCard ? "END:VCARD" : ";");
        // If every field was blank, the display is empty and nothing is set, so the constructor
        // throws. For example, a bundle with only a phone yields type Contact with the formatted
        // number as content.
        if (display.length() > 0) {
            this.type = "Contact";
            this.text = code.toString();
            this.content = display.toString();
        }
    }

    private static void appendField(StringBuilder code, StringBuilder display, ValueEscaper escaper,
                                    String key, String value, int index, String separator) {
        if (value == null) {
            return;
        }
        code.append(key).append(escaper.escape(index, value)).append(separator);
        appendLine(display, value);
    }

    private static void appendLine(StringBuilder display, String value) {
        if (display.length() > 0) {
            display.append('\n');
        }
        display.append(value);
    }

    private static String trimmed(String value) {
        if (value == null) {
            return null;
        }
        String result = value.trim();
        return TextUtils.isEmpty(result) ? null : result;
    }

    /**
     * The QR code of text; throws when the writer cannot encode it.
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        // A null bitmap from the helper becomes a WriterException, so callers have a single
        // failure path.
        Bitmap bitmap = IntentHelper.generateQrBitmap(QR_CODE_FORMAT_ID, (String) this.text);
        if (bitmap == null) {
            throw new WriterException("Could not encode the content");
        }
        return bitmap;
    }
}

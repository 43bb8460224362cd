/*
 * Formats the value with Android's PhoneNumberUtils.formatNumber, then strips every character
 * except digits and plus, ignoring the index.
 */
package app.escape;

import android.telephony.PhoneNumberUtils;

import java.util.regex.Pattern;

public final class PhoneNumberNormalizer implements ValueEscaper {
    public static final Pattern NON_PHONE_PATTERN = Pattern.compile("[^0-9+]+");

    @Override
    public CharSequence escape(int index, String value) {
        String string = PhoneNumberUtils.formatNumber(value.toString());
        return NON_PHONE_PATTERN.matcher(string).replaceAll("");
    }
}

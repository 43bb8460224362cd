/*
 * Removes every comma from the value and ignores the index, so "1,234" becomes "1234".
 */
package app.escape;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommaStripper implements ValueEscaper {
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    @Override
    public CharSequence escape(int index, String value) {
        Matcher matcher = COMMA_PATTERN.matcher(value);
        return matcher.replaceAll("");
    }
}

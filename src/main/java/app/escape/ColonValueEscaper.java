/*
 * Backslash-escapes backslashes, colons and semicolons, then drops newlines and prefixes a colon,
 * ignoring the index; for example a:b followed by a newline and c becomes :a\:bc.
 */
package app.escape;

import java.util.regex.Pattern;

public final class ColonValueEscaper implements ValueEscaper {
    public static final Pattern ESCAPE_PATTERN = Pattern.compile("([\\\\:;])");
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n");

    @Override
    public CharSequence escape(int index, String value) {
        value = ESCAPE_PATTERN.matcher(value).replaceAll("\\\\$1");
        value = NEWLINE_PATTERN.matcher(value).replaceAll("");
        return ":" + value;
    }
}

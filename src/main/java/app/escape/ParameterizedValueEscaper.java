/*
 * Builds a fragment of semicolon-led key=value parameters, then a colon and the escaped value. The
 * value has backslashes, commas and semicolons backslash-escaped and newlines removed. The index
 * picks which parameter map from the list applies. A null list, or an index past its end, yields
 * just the colon and value.
 */
package app.escape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class ParameterizedValueEscaper implements ValueEscaper {
    public static final Pattern ESCAPE_PATTERN = Pattern.compile("([\\\\,;])");
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n");
    /**
     * One map per value index, each cast to Map<String, Set<String>> when read.
     */
    public final List parameters;

    public ParameterizedValueEscaper(ArrayList params) {
        parameters = params;
    }

    @Override
    public CharSequence escape(int index, String value) {
        Map<String, Set<String>> paramMap;
        String string = ESCAPE_PATTERN.matcher(value).replaceAll("\\\\$1");
        string = NEWLINE_PATTERN.matcher(string).replaceAll("");
        List params = parameters;
        if (params != null && params.size() > index) {
            paramMap = (Map<String, Set<String>>) params.get(index);
        } else {
            paramMap = null;
        }

        StringBuilder sb = new StringBuilder();

        if (paramMap != null) {
            Iterator entries = paramMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                Set values = (Set) entry.getValue();
                // Keys whose value set is null or empty are skipped, so no bare key= is ever
                // written.
                if (values == null || values.isEmpty()) {
                    continue;
                }
                sb.append(';');
                sb.append((String) entry.getKey());
                sb.append('=');
                // Several values are quoted and comma-joined in the set's iteration order, so
                // TYPE=[HOME, WORK] gives ;TYPE="HOME,WORK" while TYPE=[HOME] gives ;TYPE=HOME.
                if (values.size() > 1) {
                    sb.append('"');
                }
                Iterator valueIterator = values.iterator();
                sb.append((String) valueIterator.next());
                while (valueIterator.hasNext()) {
                    sb.append(',');
                    String value2 = (String) valueIterator.next();
                    sb.append(value2);
                }
                if (values.size() > 1) {
                    sb.append('"');
                }
            }
        }
        // Example: value a,b with the map TYPE=[HOME] yields ;TYPE=HOME:a\,b.
        return sb.append(':').append(string);
    }
}

/*
 * Removes the common leading indentation from a multi-line string. Lines are split on \r\n, \n or
 * \r, and the smallest leading-whitespace count over non-blank lines is cut from every line. A
 * blank first or last line is dropped, and the rest are joined with \n. For example, an empty
 * first line, lines "    a" and "      b", and an empty last line give a minimum of 4 and the
 * result "a", newline, "  b".
 */
package text;

import app.version.VersionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class IndentStrings extends VersionUtils {
    public static String trimIndent(String str2) {
        // A null argument throws from the Kotlin parameter check.
        Intrinsics.checkNotNullParameter(str2, "<this>");
        String[] strArr = {"\r\n", "\n", "\r"};
        boolean z = false;
        List mutableList = SequencesKt.toMutableList(StringsKt.splitToSequence(str2, strArr, false, 0));
        ArrayList arrayList = new ArrayList();
        for (Object obj : mutableList) {
            // Blank lines are left out of the indent count, so an empty spacer line does not force
            // the minimum to 0.
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (String it : (ArrayList<String>) arrayList) {
            int length = it.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                char value = it.charAt(i);
                // A character counts as indentation if it is whitespace or a Unicode space char,
                // so a tab and a space each count as one.
                if (!Character.isWhitespace(value) && !Character.isSpaceChar(value)) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    break;
                }
                i++;
            }
            // A line that is all indentation gets its full length.
            if (i == -1) {
                i = it.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        // smallest indent among the non-blank lines
        Iterator it2 = arrayList2.iterator();
        Comparable obj;
        if (!it2.hasNext()) {
            obj = null;
        } else {
            obj = (Comparable) it2.next();
            while (it2.hasNext()) {
                Comparable obj2 = (Comparable) it2.next();
                if (obj.compareTo(obj2) > 0) {
                    obj = obj2;
                }
            }
        }
        Integer num = (Integer) obj;
        // With no non-blank line there is no minimum, and 0 is used, so nothing is cut.
        int intValue3 = num != null ? num.intValue() : 0;
        int i2 = str2.length();
        mutableList.size();
        int lastIndex = mutableList.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        int i3 = 0;
        for (Object obj4 : mutableList) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String it4 = (String) obj4;
            String str = null;
            // a blank first or last line is dropped
            if ((i3 != 0 && i3 != lastIndex) || !StringsKt.isBlank(it4)) {
                Intrinsics.checkNotNullParameter(it4, "<this>");
                if (!(intValue3 >= 0)) {
                    throw new IllegalArgumentException(("Requested character count " + intValue3 + " is less than zero.").toString());
                }
                // Blank middle lines shorter than the indent become empty instead of failing in
                // substring.
                int min = Math.min(intValue3, it4.length());
                String substring = it4.substring(min);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                str = substring;
            }
            if (str != null) {
                arrayList3.add(str);
            }
            i3 = i4;
        }
        StringBuilder sb = new StringBuilder(i2);
        // A limit of -1 means no truncation; the builder is sized to the input length.
        CollectionsKt.joinTo(arrayList3, sb, "\n", "", "", -1, "...", null);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "mapIndexedNotNull { inde…\"\\n\")\n        .toString()");
        return sb2;
    }
}

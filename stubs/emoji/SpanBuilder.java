package emoji;

import android.text.Spannable;

/**
 * Stands in for emoji2's UnprecomputeTextOnModificationSpannable: spans go to the wrapped text.
 */
public class SpanBuilder {
    public final Spannable spannable;

    public SpanBuilder(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
    }
}

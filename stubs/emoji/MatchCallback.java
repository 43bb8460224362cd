package emoji;

/**
 * Stands in for emoji2's EmojiProcessor.EmojiProcessCallback.
 */
public interface MatchCallback {
    boolean handleMatch(CharSequence text, int start, int end, EmojiMatch match);

    Object getResult();
}

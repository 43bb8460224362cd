package emoji;

/**
 * Stands in for emoji2's EmojiSpan over one match.
 */
public class MatchSpan {
    public final EmojiMatch match;

    public MatchSpan(EmojiMatch match) {
        this.match = match;
    }
}

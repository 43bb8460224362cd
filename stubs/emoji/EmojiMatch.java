package emoji;

/**
 * Stands in for emoji2's TypefaceEmojiRasterizer: only its flags are read.
 */
public class EmojiMatch {
    public int flags;
}

// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package emojidata;

import android.graphics.Typeface;

public class EmojiMetadata {
    public final Typeface typeface;
    public final Object metadata;

    public EmojiMetadata(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

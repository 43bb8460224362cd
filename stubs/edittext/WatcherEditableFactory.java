package edittext;

import android.text.Editable;

/**
 * Stands in for emoji2's EmojiEditableFactory, one shared instance.
 */
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class watcherClass;
}

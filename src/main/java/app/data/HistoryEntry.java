package app.data;

import java.util.Arrays;

/**
 * One stored row of the history: scanned codes are HistoryItem rows of table "history", created
 * codes are CardRecord rows of table "history_create". Two entries are equal when every stored
 * field is; the lists tell rows apart by id.
 */
public abstract class HistoryEntry {

    public String id;
    public String type;
    public String text;
    public String display;
    public String format;
    public String content;
    public String barcodeBitmap;
    public String remark;
    public long timestamp;
    /** When the entry was made a favorite; 0 when it is none. */
    public long favoriteTime;

    /** The table the entry is stored in. */
    public abstract String getTable();

    public boolean isFavorite() {
        return favoriteTime > 0;
    }

    /** The stored fields, in a fixed order; subclasses add their own. */
    protected Object[] storedValues() {
        return new Object[]{id, type, text, display, format, content, barcodeBitmap, remark, timestamp, favoriteTime};
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other != null && other.getClass() == getClass()
                && Arrays.equals(storedValues(), ((HistoryEntry) other).storedValues());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(storedValues());
    }
}

package app.data;

/**
 * One stored row of the history: scanned codes are HistoryItem rows of table "history", created
 * codes are CardRecord rows of table "history_create". Two entries are equal when their ids are.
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryEntry)) {
            return false;
        }
        return id != null && id.equals(((HistoryEntry) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

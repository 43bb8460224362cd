/*
 * Gives DiffUtil identity and content checks for several list element types, chosen by type. Items
 * match by a key (the string or integer value itself, the item title, the IntTriple third field,
 * the history id or the ScanKey code), while contents compare with equals, so for history entries
 * an edited entry with the same id is diffed as a change, not a removal plus insertion.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;
import app.creator.IntTriple;
import app.creator.ListItem;
import app.data.ScanKey;
import app.data.HistoryEntry;

public final class ItemComparator extends DiffUtil.ItemCallback {

    /** Selects which kind of element this instance compares. */
    public final int type;

    public ItemComparator(int i) {
        this.type = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((Integer) obj).equals((Integer) obj2);
            case 1:
                return ((String) obj).equals((String) obj2);
            // Types 2, 3 and 7 never match in either check, so DiffUtil treats every old item as
            // removed and every new one as inserted, redrawing the whole list.
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return ((String) obj).equals((String) obj2);
            case 5:
                return ((ListItem) obj).equals((ListItem) obj2);
            case 6:
                return ((IntTriple) obj).equals((IntTriple) obj2);
            case 7:
                return false;
            case 8:
                return ((HistoryEntry) obj).equals((HistoryEntry) obj2);
            case 9:
                return ((HistoryEntry) obj).equals((HistoryEntry) obj2);
            // Any type other than 0 to 9 compares ScanKey values.
            default:
                return ((ScanKey) obj).equals((ScanKey) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((Integer) obj).equals((Integer) obj2);
            case 1:
                return ((String) obj).equals((String) obj2);
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return ((String) obj).equals((String) obj2);
            case 5:
                return ((ListItem) obj).title == ((ListItem) obj2).title;
            case 6:
                return ((IntTriple) obj).third == ((IntTriple) obj2).third;
            case 7:
                return false;
            case 8:
                return ((HistoryEntry) obj).id.equals(((HistoryEntry) obj2).id);
            case 9:
                return ((HistoryEntry) obj).id.equals(((HistoryEntry) obj2).id);
            default:
                return ((ScanKey) obj).code == ((ScanKey) obj2).code;
        }
    }
}

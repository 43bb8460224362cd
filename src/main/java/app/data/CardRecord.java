package app.data;

/**
 * A created code, stored in table "history_create"; my business card is one of them.
 */
public class CardRecord extends HistoryEntry {

    public String inputContent;
    public String contactName;
    public String contactNumber;
    public String contactEmail;
    public String contactAddress;
    public String contactNotes;
    public String mySubject;

    @Override
    public String getTable() {
        return "history_create";
    }
}

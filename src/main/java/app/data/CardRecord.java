/*
 * A created-code history row. It appends the input text and contact fields to the base row's
 * stored values, which equals and hashCode compare.
 */
package app.data;

import java.util.Arrays;
import java.util.stream.Stream;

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

    @Override
    protected Object[] storedValues() {
        Object[] own = {inputContent, contactName, contactNumber, contactEmail, contactAddress, contactNotes, mySubject};
        // Base fields come first, then these seven, so records are equal only when both parts
        // match in order.
        return Stream.concat(Arrays.stream(super.storedValues()), Arrays.stream(own)).toArray();
    }
}

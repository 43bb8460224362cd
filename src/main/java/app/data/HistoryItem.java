/*
 * A scanned-code history row holding the parsed fields of each content kind (phone, SMS, email,
 * calendar, geo, address book) beside the base row's fields. Its stored values extend the base
 * list, so equality and hash cover every field listed there.
 */
package app.data;

import java.util.Arrays;
import java.util.stream.Stream;

import com.google.zxing.Result;

/**
 * A scanned code, stored in table "history".
 */
public class HistoryItem extends HistoryEntry {

    /**
     * The scan result is not among the stored values, so two items that differ only in it are
     * equal and hash alike.
     */
    public Result scanResult;
    public String phoneNumber;
    public String smsBody;
    public String emails;
    public String telUri;
    public String geoUri;
    /**
     * Latitude and longitude are boxed as Double in the stored values, and Arrays.equals compares
     * them with Double.equals. NaN therefore equals NaN, and 0.0 differs from -0.0.
     */
    public double latitude;
    public double longitude;
    public String emailTos;
    public String emailCcs;
    public String emailBccs;
    public String emailSubject;
    public String emailBody;
    public String calendarDescription;
    public String calendarSummary;
    public long calendarStart;
    public int calendarAllDay;
    public long calendarEnd;
    public String calendarLocation;
    public String calendarAttendees;
    public String addressBookNames;
    public String addressBookNickNames;
    public String addressBookPronunciation;
    public String addressBookPhoneTypes;
    public String addressBookEmailTypes;
    public String addressBookNote;
    public String addressBookInstantMessenger;
    public String addressBookAddress;
    public String addressBookAddressType;
    public String addressBookOrg;
    public String addressBookTitle;
    public String addressBookUrls;
    public String addressBookBirthday;
    public String addressBookGeo;

    @Override
    public String getTable() {
        return "history";
    }

    @Override
    protected Object[] storedValues() {
        Object[] own = {phoneNumber, smsBody, emails, telUri, geoUri, latitude, longitude, emailTos, emailCcs,
                emailBccs, emailSubject, emailBody, calendarDescription, calendarSummary, calendarStart, calendarAllDay,
                calendarEnd, calendarLocation, calendarAttendees, addressBookNames, addressBookNickNames,
                addressBookPronunciation, addressBookPhoneTypes, addressBookEmailTypes, addressBookNote,
                addressBookInstantMessenger, addressBookAddress, addressBookAddressType, addressBookOrg,
                addressBookTitle, addressBookUrls, addressBookBirthday, addressBookGeo};
        // Base fields come first, then these 33 own fields in declared order; every field except
        // scanResult takes part.
        return Stream.concat(Arrays.stream(super.storedValues()), Arrays.stream(own)).toArray();
    }
}

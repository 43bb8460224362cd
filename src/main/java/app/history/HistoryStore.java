/*
 * Stores scan and creation history in a local SQLite database and reads it back as HistoryEntry
 * objects, while the same class also works as a ViewModel factory. Scans go into the "history"
 * table through insertScanResult, which flattens the parsed ZXing result into columns and joins
 * multi-valued fields with "|". Created codes and contact cards go into "history_create". Reads
 * use fixed column arrays whose order must match the positional getters in readItem,
 * readCreatedItem and readBasicItem. Every successful write sends local broadcasts so screens can
 * reload, and a changed_type extra tags the kind of change. The two Object fields hold store state
 * on the singleton and constructor strings on factory instances, so each role casts them its own
 * way.
 */
package app.history;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import analytics.Analytics;
import app.intent.IntentHelper;
import app.menu.callbacks.ResultDisplay;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.reflect.KClass;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import app.data.CardRecord;
import app.data.HistoryEntry;
import app.data.HistoryItem;
import com.google.zxing.Result;
import barcode.BarcodeFormatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Which role an instance plays depends on its constructor. The no-argument one makes a database
 * store, reached through getInstance. The two-string one makes a factory whose only job is
 * create().
 */
public final class HistoryStore implements ViewModelProvider.Factory {

    /**
     * The order here is the contract with readItem, which reads by index: 0 is text, 3 is
     * timestamp, 6 is id, 41 is remark and 42 is favorite_time, 43 names in all. Adding, removing
     * or reordering a name means shifting every matching getter index in readItem.
     */
    public static final String[] ALL_HISTORY_COLUMNS = new String[]{"text", "display", "format", "timestamp",
            "details", "type", "id", "phoneNumber", "smsBody", "Emails", "telUri", "barcodeBitmap", "geoUri",
            "latitude", "longitude", "email_getTos", "email_getCCs", "email_getBCCs", "email_getSubject",
            "email_getBody", "calendar_description", "calendar_summary", "calendar_start_timestamp",
            "calendar_is_start_all_day", "calendar_end_timestamp", "calendar_location", "calendar_attendees",
            "address_book_names", "address_book_nick_names", "address_book_pronunciation",
            "address_book_phone_types", "address_book_email_types", "address_book_note",
            "address_book_instant_messenger", "address_book_address", "address_book_address_type",
            "address_book_org", "address_book_title", "address_book_urls", "address_book_birthday",
            "address_book_geo", "remark", "favorite_time"};

    /**
     * Positional contract with readCreatedItem, 12 columns at indexes 0 to 11: text 0, timestamp
     * 1, type 2, id 3, barcodeBitmap 4, remark 8, favorite_time 9, input_content 10, format 11.
     * Keep both in step when editing either one.
     */
    public static final String[] HISTORY_CREATE_COLUMNS = new String[]{"text", "timestamp", "type", "id",
            "barcodeBitmap", "contact_name", "contact_number", "contact_email", "remark", "favorite_time",
            "input_content", "format"};

    /**
     * Positional contract with readBasicItem, 8 columns: id at 0, barcodeBitmap at 1, the contact
     * fields at 2 to 6 and my_card_subject at 7.
     */
    public static final String[] MY_CARD_COLUMNS = new String[]{"id", "barcodeBitmap", "contact_name",
            "contact_number", "contact_email", "contact_address", "contact_notes", "my_card_subject"};

    // As a store: the list of 1D/2D barcode format names; as a factory: the first view model argument.
    public final Object barcodeFormats;
    // As a store: the HistoryDbHelper; as a factory: the second view model argument.
    public final Object dbHelper;

    // Factory instance: both strings are passed on to HistoryViewModel2.
    public HistoryStore(String first, String second) {
        // Both strings land in Object fields, and create() casts them back to String. A factory
        // instance must not call the store methods, because they cast these fields to List and
        // HistoryDbHelper and would throw ClassCastException.
        this.barcodeFormats = first;
        this.dbHelper = second;
    }

    /**
     * Store constructor, used by getInstance. BarcodeApplication.instance must already be set,
     * since its application context is read here.
     */
    public HistoryStore() {
        // These format names are the ones the type queries use to relabel a "Text" row as
        // "Barcode". A format missing from this list keeps the "Text" label.
        barcodeFormats = Arrays.asList("CODE_39", "CODE_93", "CODE_128", "ITF", "PDF_417",
                "CODABAR", "DATA_MATRIX", "AZTEC");
        // The helper gets the application context, so it does not hold on to an activity. It also
        // gets the database file name, a null cursor factory and schema version 8. Database
        // methods later call getWritableDatabase or getReadableDatabase on it each time.
        dbHelper = new HistoryDbHelper(
                BarcodeApplication.instance.getApplicationContext(),
                "barcode_scanner.db", null, 8);
    }


    /**
     * modelClass is ignored: every request gets a HistoryViewModel2 built from the two constructor
     * strings.
     */
    @Override
    public ViewModel create(Class modelClass) {
        return new HistoryViewModel2((String) barcodeFormats, (String) dbHelper);
    }

    /**
     * The Kotlin-class overload defers to the interface's default implementation instead of
     * building the model directly.
     */
    @Override
    public ViewModel create(KClass modelClass,
                          CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    /**
     * The creation extras are ignored, so this overload gives the same result as create(Class).
     */
    @Override
    public ViewModel create(Class modelClass,
                          CreationExtras extras) {
        return create(modelClass);
    }

    /**
     * Volatile, so a thread that sees the field as non-null also sees the fully built store. The
     * double-checked locking in getInstance relies on this.
     */
    public static volatile HistoryStore instance;




    /**
     * Lazily builds the single store. The outer null check skips the lock once the store exists.
     * The inner check inside the class lock stops two racing threads from each building a store
     * and opening a separate helper.
     */
    public static HistoryStore getInstance() {
        if (instance == null) {
            synchronized (HistoryStore.class) {
                if (instance == null) {
                    instance = new HistoryStore();
                }
            }
        }
        return instance;
    }

    /**
     * Joins strings as a comma-separated list of single-quoted values, for example ["a","b"] gives
     * "'a','b'". An empty list gives "". Elements are inserted exactly as given.
     */
    public static String toQuotedList(List list) {
        StringBuilder builder = new StringBuilder();
        for (String s : (List<String>) list) {
            // A comma goes in front of every element except the first. Each element adds at least
            // two quote characters, so the builder is non-empty after the first one even when that
            // element is an empty string.
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            builder.append("'").append(s).append("'");
        }
        return builder.toString();
    }

    /**
     * Marks or unmarks one entry as a favorite in whichever table the entry reports. Favoriting
     * stores the current time in milliseconds and unfavoriting stores 0, because the favorite
     * queries select favorite_time > 0. An entry with a null table is ignored silently.
     */
    public void setFavorite(HistoryEntry entry, boolean isFavorite) {
        String tableName = entry.getTable();
        String id = entry.id;
        if (tableName == null) {
            return;
        }
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // The stored time doubles as the favorite flag and a favoriting time. Clearing it must
            // write 0, not null, for the > 0 filter to treat the row as unfavorited.
            values.put("favorite_time", isFavorite ? System.currentTimeMillis() : 0L);

            String where = "id = ? ";
            String[] args = new String[]{id};
            // update returns the number of rows changed. An id that matches nothing gives 0, and
            // then no broadcast or analytics event is sent.
            int affect = db.update(tableName, values, where, args);
            if (affect > 0) {
                // Change type 5 means favorited and 6 means unfavorited. The batch-scan and
                // authentication broadcasts follow, so those lists refresh too. The analytics
                // event is logged only when favoriting.
                notifyHistoryChanged(isFavorite ? 5 : 6);
                notifyBatchScanHistoryChanged();
                notifyAuthenticationHistoryChanged();
                if (isFavorite) {
                    Analytics.logEvent("click_favorite_success");
                }
            }
        } catch (SQLException sqlException) {
            Log.w("m", sqlException);
        }
    }

    /**
     * Deletes a single entry by id from the table the entry reports. A null table makes it a
     * no-op, and a database error is only logged.
     */
    public void deleteItem(HistoryEntry entry) {
        String tableName = entry.getTable();
        if ((tableName == null)) {
            return;
        }
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        try {
            String where = "id = ? ";
            String[] args = new String[]{entry.id};
            int affect = db.delete(entry.getTable(), where, args);
            if (affect > 0) {
                // The change type tells listeners which list lost a row: 2 for the scan table, 4
                // for any other table, which in practice is history_create.
                if ("history".equals(tableName)) {
                    notifyHistoryChanged(2);
                } else {
                    notifyHistoryChanged(4);
                }
                notifyBatchScanHistoryChanged();
                notifyAuthenticationHistoryChanged();
            }
        } catch (SQLException sqlException) {
            Log.w("m", sqlException);
        }
    }

    /**
     * Deletes many entries with at most one statement per table. Entries are split by runtime
     * class: CardRecord ids go to history_create and HistoryItem ids go to history. An entry of
     * any other class is skipped. An empty or fully skipped list returns before the database is
     * opened.
     */
    public void deleteItems(ArrayList<HistoryEntry> entries) {
        List<String> historyIds = new ArrayList<>();
        List<String> createIds = new ArrayList<>();
        for (HistoryEntry entry : entries) {
            if (entry instanceof CardRecord) {
                createIds.add(entry.id);
            } else if (entry instanceof HistoryItem) {
                historyIds.add(entry.id);
            }
        }
        if (historyIds.isEmpty() && createIds.isEmpty()) {
            return;
        }
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        try {
            int affect = 0;
            if (!createIds.isEmpty()) {
                // List.toString gives "[3, 7]", and swapping the brackets yields the clause "id in
                // (3, 7)". The ids are placed into the SQL text as they are, not as bound
                // arguments.
                String idStr = createIds.toString();
                String where = "id in " + idStr.replace("[", "(").replace("]", ")");
                affect += db.delete("history_create", where, null);
            }
            if (!historyIds.isEmpty()) {
                String idStr = historyIds.toString();
                String where = "id in " + idStr.replace("[", "(").replace("]", ")");
                affect += db.delete("history", where, null);
            }
            // affect is the total of both deletes. Once any row is gone, a change type is sent for
            // each list that had ids, even if that table's own delete removed nothing.
            if (affect > 0) {
                if (!createIds.isEmpty()) {
                    notifyHistoryChanged(4);
                }
                if (!historyIds.isEmpty()) {
                    notifyHistoryChanged(2);
                }
                notifyBatchScanHistoryChanged();
                notifyAuthenticationHistoryChanged();
            }
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        }
    }

    /**
     * Saves one scan to the history table and returns the new row id, or -1. -1 comes back for a
     * null scan result or when the insert fails. resultDisplay must be non-null, since its display
     * text and result are used without checks. A non-null bitmap is first written to a temporary
     * image, and only its URI string is stored.
     */
    public long insertScanResult(Result scanResult, ResultDisplay resultDisplay, Bitmap barcodeBitmap, int batchBegin) {
        if (scanResult == null) {
            return -1;
        }
        Uri imageUri = null;
        if (barcodeBitmap != null) {
            imageUri = IntentHelper.saveTempImage(BarcodeApplication.instance.getApplicationContext(), barcodeBitmap);
        }
        ContentValues values = new ContentValues();
        values.put("text", scanResult.getText());
        values.put("format", BarcodeFormatUtil.formatName(scanResult.getBarcodeFormat()));
        values.put("display", resultDisplay.getDisplayText().toString());
        values.put("timestamp", System.currentTimeMillis());
        // An OTP URL is stored with type "Authentication" and is_new_authentication set to 1. The
        // non-authentication queries below exclude such rows.
        boolean isAuthentication = IntentHelper.isOtpUrl(resultDisplay.getDisplayText().toString());
        // resultDisplay.result must hold a ParsedResult, or this cast throws before anything is
        // written.
        ParsedResult parsedResult = (ParsedResult) resultDisplay.result;
        if (isAuthentication) {
            values.put("type", "Authentication");
            values.put("is_new_authentication", 1);
        } else {
            values.put("type", com.applovin.mediation.adapters.zxa03.t(parsedResult.getType()));
        }
        // Every multi-valued field below is joined with "|" and no trailing separator. For
        // example, numbers ["111","222"] give "111|222", and a single number gives "111". Both a
        // null array and an empty array give "".
        if (parsedResult instanceof SMSParsedResult) {
            SMSParsedResult smsParsedResult = (SMSParsedResult) parsedResult;
            String[] numbers = smsParsedResult.getNumbers();
            if (numbers != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < numbers.length; i++) {
                    if (i == numbers.length - 1) {
                        n.append(numbers[i]);
                    } else {
                        n.append(numbers[i]).append("|");
                    }
                }
                values.put("phoneNumber", n.toString());
            } else {
                values.put("phoneNumber", "");
            }
            values.put("smsBody", smsParsedResult.getBody());
        } else if (parsedResult instanceof AddressBookParsedResult) {
            AddressBookParsedResult contactParsedResult = (AddressBookParsedResult) parsedResult;
            String[] numbers = contactParsedResult.getPhoneNumbers();
            if (numbers != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < numbers.length; i++) {
                    if (i == numbers.length - 1) {
                        n.append(numbers[i]);
                    } else {
                        n.append(numbers[i]).append("|");
                    }
                }
                values.put("phoneNumber", n.toString());
            } else {
                values.put("phoneNumber", "");
            }
            String[] emails = contactParsedResult.getEmails();
            if (emails != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < emails.length; i++) {
                    if (i == emails.length - 1) {
                        n.append(emails[i]);
                    } else {
                        n.append(emails[i]).append("|");
                    }
                }
                values.put("Emails", n.toString());
            } else {
                values.put("Emails", "");
            }
            String[] names = contactParsedResult.getNames();
            if (names != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < names.length; i++) {
                    if (i == names.length - 1) {
                        n.append(names[i]);
                    } else {
                        n.append(names[i]).append("|");
                    }
                }
                values.put("address_book_names", n.toString());
            } else {
                values.put("address_book_names", "");
            }
            String[] nickNames = contactParsedResult.getNicknames();
            if (nickNames != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < nickNames.length; i++) {
                    if (i == nickNames.length - 1) {
                        n.append(nickNames[i]);
                    } else {
                        n.append(nickNames[i]).append("|");
                    }
                }
                values.put("address_book_nick_names", n.toString());
            } else {
                values.put("address_book_nick_names", "");
            }
            values.put("address_book_pronunciation", contactParsedResult.getPronunciation());
            String[] phoneTypes = contactParsedResult.getPhoneTypes();
            if (phoneTypes != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < phoneTypes.length; i++) {
                    if (i == phoneTypes.length - 1) {
                        n.append(phoneTypes[i]);
                    } else {
                        n.append(phoneTypes[i]).append("|");
                    }
                }
                values.put("address_book_phone_types", n.toString());
            } else {
                values.put("address_book_phone_types", "");
            }
            String[] emailTypes = contactParsedResult.getEmailTypes();
            if (emailTypes != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < emailTypes.length; i++) {
                    if (i == emailTypes.length - 1) {
                        n.append(emailTypes[i]);
                    } else {
                        n.append(emailTypes[i]).append("|");
                    }
                }
                values.put("address_book_email_types", n.toString());
            } else {
                values.put("address_book_email_types", "");
            }
            values.put("address_book_note", contactParsedResult.getNote());
            values.put("address_book_instant_messenger", contactParsedResult.getInstantMessenger());
            String address = null;
            // Only the first address and the first address type are kept. If the arrays are null
            // or empty the columns get null.
            if (contactParsedResult.getAddresses() != null && contactParsedResult.getAddresses().length >=1) {
                address = contactParsedResult.getAddresses()[0];
            }
            String addressType = null;
            if (contactParsedResult.getAddressTypes() != null && contactParsedResult.getAddressTypes().length >= 1) {
                addressType = contactParsedResult.getAddressTypes()[0];
            }
            values.put("address_book_address", address);
            values.put("address_book_address_type", addressType);
            values.put("address_book_org", contactParsedResult.getOrg());
            values.put("address_book_title", contactParsedResult.getTitle());
            String[] contactParsedResultURLs = contactParsedResult.getURLs();
            if (contactParsedResultURLs != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < contactParsedResultURLs.length; i++) {
                    if (i == contactParsedResultURLs.length - 1) {
                        n.append(contactParsedResultURLs[i]);
                    } else {
                        n.append(contactParsedResultURLs[i]).append("|");
                    }
                }
                values.put("address_book_urls", n.toString());
            } else {
                values.put("address_book_urls", "");
            }
            values.put("address_book_birthday", contactParsedResult.getBirthday());
            String[] geos = contactParsedResult.getGeo();
            if (geos != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < geos.length; i++) {
                    if (i == geos.length - 1) {
                        n.append(geos[i]);
                    } else {
                        n.append(geos[i]).append("|");
                    }
                }
                values.put("address_book_geo", n.toString());
            } else {
                values.put("address_book_geo", "");
            }
        } else if (parsedResult instanceof TelParsedResult) {
            TelParsedResult telParsedResult = (TelParsedResult) parsedResult;
            values.put("telUri", telParsedResult.getTelURI());
        }
        // Stays null when no bitmap was passed or saving the temporary image gave no URI, so the
        // column is written as null.
        String barcodeBitmapStr = imageUri != null ? imageUri.toString() : null;
        values.put("barcodeBitmap", barcodeBitmapStr);
        // The geo, email and calendar checks are separate ifs, not part of the else-if chain
        // above. Each one tests the parsed result on its own.
        if (parsedResult instanceof GeoParsedResult) {
            GeoParsedResult geoParsedResult = (GeoParsedResult) parsedResult;
            values.put("geoUri", geoParsedResult.getGeoURI());
            values.put("latitude", geoParsedResult.getLatitude());
            values.put("longitude", geoParsedResult.getLongitude());
        }
        if (parsedResult instanceof EmailAddressParsedResult) {
            EmailAddressParsedResult emailParsedResult = (EmailAddressParsedResult) parsedResult;
            String[] tos = emailParsedResult.getTos();
            if (tos != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < tos.length; i++) {
                    if (i == tos.length - 1) {
                        n.append(tos[i]);
                    } else {
                        n.append(tos[i]).append("|");
                    }
                }
                values.put("email_getTos", n.toString());
            } else {
                values.put("email_getTos", "");
            }
            String[] ccs = emailParsedResult.getCCs();
            if (ccs != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < ccs.length; i++) {
                    if (i == ccs.length - 1) {
                        n.append(ccs[i]);
                    } else {
                        n.append(ccs[i]).append("|");
                    }
                }
                values.put("email_getCCs", n.toString());
            } else {
                values.put("email_getCCs", "");
            }
            String[] bccs = emailParsedResult.getBCCs();
            if (bccs != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < bccs.length; i++) {
                    if (i == bccs.length - 1) {
                        n.append(bccs[i]);
                    } else {
                        n.append(bccs[i]).append("|");
                    }
                }
                values.put("email_getBCCs", n.toString());
            } else {
                values.put("email_getBCCs", "");
            }
            values.put("email_getSubject", emailParsedResult.getSubject());
            values.put("email_getBody", emailParsedResult.getBody());
        }
        if (parsedResult instanceof CalendarParsedResult) {
            CalendarParsedResult calendarParsedResult = (CalendarParsedResult) parsedResult;
            values.put("calendar_description", calendarParsedResult.getDescription());
            values.put("calendar_summary", calendarParsedResult.getSummary());
            values.put("calendar_start_timestamp", calendarParsedResult.getStartTimestamp());
            // The boolean is stored as 1 or 0. readItem reads it back with getInt into
            // calendarAllDay.
            if (calendarParsedResult.isStartAllDay()) {
                values.put("calendar_is_start_all_day", 1);
            } else  {
                values.put("calendar_is_start_all_day", 0);
            }
            values.put("calendar_end_timestamp", calendarParsedResult.getEndTimestamp());
            values.put("calendar_location", calendarParsedResult.getLocation());
            String[] attendees = calendarParsedResult.getAttendees();
            if (attendees != null) {
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < attendees.length; i++) {
                    if (i == attendees.length - 1) {
                        n.append(attendees[i]);
                    } else {
                        n.append(attendees[i]).append("|");
                    }
                }
                values.put("calendar_attendees", n.toString());
            } else {
                values.put("calendar_attendees", "");
            }
        }
        // batch_begin is written for every scan but is not in ALL_HISTORY_COLUMNS, so readItem
        // never reads it back.
        values.put("batch_begin", batchBegin);
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        long id;
        try {
            // "timestamp" is passed as the null-column hack, which only matters for an empty
            // ContentValues. insert returns -1 on failure. Any exception thrown is also turned
            // into -1.
            id = db.insert("history", "timestamp", values);
            if (id > -1) {
                notifyHistoryChanged(1);
                // Repeats the OTP test made for the type column. Only authentication rows trigger
                // the authentication broadcast, and no batch-scan broadcast is sent here.
                if (IntentHelper.isOtpUrl(resultDisplay.getDisplayText().toString())) {
                    notifyAuthenticationHistoryChanged();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            id = -1;
        }
        return id;
    }

    /**
     * Sets the remark on one row of the named table and returns the rows changed. It returns 0
     * both when nothing matched and when SQLException is thrown. Change type 7 and the other two
     * broadcasts go out only if a row changed.
     */
    public long updateRemark(String tableName, String id, String remark) {
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        long affect = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("remark", remark);

            String where = "id=?";
            String[] args = new String[]{id};
            affect = db.update(tableName, values, where, args);
            if (affect > 0) {
                notifyHistoryChanged(7);
                notifyBatchScanHistoryChanged();
                notifyAuthenticationHistoryChanged();
            }
        } catch (SQLException sqlException) {
            Log.w("m", sqlException);
            return 0;
        }
        return affect;
    }

    /**
     * Like setFavorite, but takes the table and id directly and returns the rows changed. It
     * returns -1 on SQLException, which tells a database error apart from a plain no-match 0. It
     * sends no authentication broadcast and logs no analytics event.
     */
    public long updateFavorite(String tableName, String id, boolean isFavorite) {
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        long affect = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("favorite_time", isFavorite ? System.currentTimeMillis() : 0L);

            String where = "id = ? ";
            String[] args = new String[]{id};
            affect = db.update(tableName, values, where, args);
            if (affect > 0) {
                notifyHistoryChanged(isFavorite ? 5 : 6);
                notifyBatchScanHistoryChanged();
            }
        } catch (SQLException sqlException) {
            Log.w("m", sqlException);
            return -1;
        }
        return affect;
    }

    /**
     * Stores a generated code in history_create and returns the row id, or -1. A null image URI
     * returns -1 before the database is touched. Success sends change type 3.
     */
    public long insertCreated(String type, long timestamp, Uri imageUri, String text, String contents, String format) {
        if (imageUri == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("timestamp", timestamp);
        values.put("type", type);
        values.put("barcodeBitmap", imageUri.toString());
        values.put("input_content", contents);
        values.put("format", format);
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        long affectId;
        try {
            affectId = db.insert("history_create", "timestamp", values);
            if (affectId > -1) {
                notifyHistoryChanged(3);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            affectId = -1;
        }
        return affectId;
    }

    /**
     * Stores a contact card in history_create with type "Contact" and format "QR_CODE", returning
     * the row id or -1 when the image URI is null or the insert fails.
     */
    public long insertContact(long timestamp, String contactName, String contactNumber,
                              String contactEmail, String contactAddress, String contactOrganize,
                              String contactNotes, Uri imageUri, String text, String contents,
                              int isMyCard, String mySubject) {
        if (imageUri == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("timestamp", timestamp);
        values.put("type", "Contact");
        values.put("barcodeBitmap", imageUri.toString());
        values.put("contact_name", contactName);
        values.put("contact_number", contactNumber);
        values.put("contact_email", contactEmail);
        values.put("contact_address", contactAddress);
        // contact_organization is written here but is in neither HISTORY_CREATE_COLUMNS nor
        // MY_CARD_COLUMNS, so the read methods in this class never load it.
        values.put("contact_organization", contactOrganize);
        values.put("contact_notes", contactNotes);
        values.put("input_content", contents);
        values.put("format", "QR_CODE");
        values.put("is_my_card", isMyCard);
        values.put("my_card_subject", mySubject);
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getWritableDatabase();
        long affectId;
        try {
            affectId = db.insert("history_create", "timestamp", values);
            // A nonzero isMyCard row is left out of the created-history listing, since
            // getCreatedHistory keeps is_my_card = 0. So no history broadcast is sent for it.
            if (affectId > -1 && isMyCard == 0) {
                notifyHistoryChanged(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            affectId = -1;
        }
        return affectId;
    }


    /**
     * LocalBroadcastManager delivers only inside this app's process. Receivers must register for
     * this exact action string.
     */
    public static void notifyAuthenticationHistoryChanged() {
        Intent updateIntent = new Intent("qr2021.ACTION_AUTHENTICATION_HISTORY_CHANGED");
        LocalBroadcastManager.getInstance(BarcodeApplication.instance.getApplicationContext()).sendBroadcast(updateIntent);
    }

    public static void notifyBatchScanHistoryChanged() {
        Intent updateIntent = new Intent("qr2021.ACTION_BATCH_SCAN_HISTORY_CHANGED");
        LocalBroadcastManager.getInstance(BarcodeApplication.instance.getApplicationContext()).sendBroadcast(updateIntent);
    }

    /**
     * The changed_type values used in this class are: 1 scan inserted, 2 scan deleted, 3 created
     * item inserted, 4 created item deleted, 5 favorited, 6 unfavorited and 7 remark updated.
     */
    public static void notifyHistoryChanged(int type) {
        Intent updateIntent = new Intent("qr2021.ACTION_HISTORY_CHANGED");
        updateIntent.putExtra("changed_type", type);
        LocalBroadcastManager.getInstance(BarcodeApplication.instance.getApplicationContext()).sendBroadcast(updateIntent);
    }

    /**
     * Builds a card from the cursor's current row, reading by the MY_CARD_COLUMNS order. The
     * caller positions and closes the cursor. Fields outside those eight columns keep their
     * defaults.
     */
    public static CardRecord readBasicItem(Cursor c) {
        String id = c.getString(0);
        String barcodeBitmap = c.getString(1);
        String contactName = c.getString(2);
        String contactNumber = c.getString(3);
        String contactEmail = c.getString(4);
        String contactAddress = c.getString(5);
        String contactNotes = c.getString(6);
        String subject = c.getString(7);
        CardRecord item = new CardRecord();
        item.id = id;
        item.barcodeBitmap = barcodeBitmap;
        item.contactName = contactName;
        item.contactNumber = contactNumber;
        item.contactEmail = contactEmail;
        item.contactAddress = contactAddress;
        item.contactNotes = contactNotes;
        item.mySubject = subject;
        return item;
    }

    /**
     * Reads the current row by the HISTORY_CREATE_COLUMNS order. The caller moves and closes the
     * cursor, as getCreatedHistory and getFavorites do.
     */
    public static CardRecord readCreatedItem(Cursor c) {
        String text = c.getString(0);
        long timestamp = c.getLong(1);
        String type = c.getString(2);
        String id = c.getString(3);
        String barcodeBitmap = c.getString(4);
        String contactName = c.getString(5);
        String contactNumber = c.getString(6);
        String contactEmail = c.getString(7);
        String remark = c.getString(8);
        long favoriteTime = c.getLong(9);
        String inputContent = c.getString(10);
        String format = c.getString(11);
        CardRecord item = new CardRecord();

        item.id = id;
        item.type = type;
        item.timestamp = timestamp;
        item.contactName = contactName;
        item.contactNumber = contactNumber;
        item.contactEmail = contactEmail;
        item.barcodeBitmap = barcodeBitmap;

        item.inputContent = inputContent;
        item.text = text;
        item.remark = remark;
        item.favoriteTime = favoriteTime;
        // input_content fills both inputContent and content, so either field gives the user's
        // original input.
        item.content = inputContent;
        item.format = format;
        return item;
    }

    /**
     * Expects a cursor on ALL_HISTORY_COLUMNS. The format text is parsed back into a Result
     * along with text and timestamp.
     */
    public static HistoryItem readItem(Cursor c) {
        // Every index below follows ALL_HISTORY_COLUMNS. A column added to the array without
        // shifting these reads would place values in the wrong fields.
        String text = c.getString(0);
        String display = c.getString(1);
        String format = c.getString(2);
        long timestamp = c.getLong(3);
        // the details column is read but not stored
        c.getString(4);
        String type = c.getString(5);
        String id = c.getString(6);

        String phoneNumber = c.getString(7);
        String smsBody = c.getString(8);

        String emails = c.getString(9);
        String telUri = c.getString(10);
        String barcodeBitmap = c.getString(11);
        String geoUri = c.getString(12);
        double latitude = c.getDouble(13);
        double longitude = c.getDouble(14);

        String emailTos = c.getString(15);
        String emailCcs = c.getString(16);
        String emailBccs = c.getString(17);
        String emailSubject = c.getString(18);
        String emailBody = c.getString(19);

        String calendarDescription = c.getString(20);
        String calendarSummary = c.getString(21);
        long calendarStart = c.getLong(22);
        int calendarAllDay = c.getInt(23);
        long calendarEnd = c.getLong(24);
        String calendarLocation = c.getString(25);
        String calendarAttendees = c.getString(26);

        String addressBookNames = c.getString(27);
        String addressBookNickNames = c.getString(28);
        String addressBookPronunciation = c.getString(29);
        String addressBookPhoneTypes = c.getString(30);
        String addressBookEmailTypes = c.getString(31);
        String addressBookNote = c.getString(32);
        String addressBookInstantMessenger = c.getString(33);
        String addressBookAddress = c.getString(34);
        String addressBookAddressType = c.getString(35);
        String addressBookOrg = c.getString(36);
        String addressBookTitle = c.getString(37);
        String addressBookUrls = c.getString(38);
        String addressBookBirthday = c.getString(39);
        String addressBookGeo = c.getString(40);

        String remark = c.getString(41);
        long favoriteTime = c.getLong(42);
        // The rebuilt Result has null raw bytes and result points. Anything that needs those from
        // a history item will not find them.
        Result result = new Result(text, null, null, BarcodeFormatUtil.parseFormat(format), timestamp);
        HistoryItem item = new HistoryItem();
        item.id = id;
        item.text = text;
        item.scanResult = result;
        item.format = format;
        item.display = display;
        // content is set to the display text, matching what insertScanResult stored as "display".
        item.content = display;
        item.type = type;
        item.timestamp = timestamp;
        item.phoneNumber = phoneNumber;
        item.smsBody = smsBody;

        item.emails = emails;
        item.telUri = telUri;
        item.barcodeBitmap = barcodeBitmap;
        item.geoUri = geoUri;
        item.latitude = latitude;
        item.longitude = longitude;

        item.emailTos = emailTos;
        item.emailCcs = emailCcs;
        item.emailBccs = emailBccs;
        item.emailSubject = emailSubject;
        item.emailBody = emailBody;

        item.calendarDescription = calendarDescription;
        item.calendarSummary = calendarSummary;
        item.calendarStart = calendarStart;
        item.calendarAllDay = calendarAllDay;
        item.calendarEnd = calendarEnd;
        item.calendarLocation = calendarLocation;
        item.calendarAttendees = calendarAttendees;

        item.addressBookNames = addressBookNames;
        item.addressBookNickNames = addressBookNickNames;
        item.addressBookPronunciation = addressBookPronunciation;
        item.addressBookPhoneTypes = addressBookPhoneTypes;
        item.addressBookEmailTypes = addressBookEmailTypes;
        item.addressBookNote = addressBookNote;

        item.addressBookInstantMessenger = addressBookInstantMessenger;
        item.addressBookAddress = addressBookAddress;
        item.addressBookAddressType = addressBookAddressType;
        item.addressBookOrg = addressBookOrg;
        item.addressBookTitle = addressBookTitle;
        item.addressBookUrls = addressBookUrls;
        item.addressBookBirthday = addressBookBirthday;
        item.addressBookGeo = addressBookGeo;

        item.remark = remark;
        item.favoriteTime = favoriteTime;
        return item;
    }

    /**
     * Lists created codes newest first, leaving out rows whose is_my_card is not 0. The cursor is
     * closed by try-with-resources. Only CursorIndexOutOfBoundsException is caught here, so other
     * database exceptions reach the caller.
     */
    public ArrayList<HistoryEntry> getCreatedHistory() {
        ArrayList<HistoryEntry> historyList = new ArrayList<>();
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getReadableDatabase();
        try {
            String where = "is_my_card = ? ";
            String[] whereArgs = new String[]{"0"};
            String orderBy = "timestamp DESC";
            try (Cursor c = db.query("history_create", HISTORY_CREATE_COLUMNS,
                    where, whereArgs,null, null, orderBy)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        historyList.add(readCreatedItem(c));
                    }
                }
            }
        } catch (CursorIndexOutOfBoundsException c) {
            Log.w("m", c);
        }
        return historyList;
    }

    /**
     * Lists scans newest first, leaving out rows with is_new_authentication = 1. Under SQL rules,
     * a row whose column is NULL also fails the != test and is left out, so this relies on the
     * stored value being non-null.
     */
    public ArrayList<HistoryEntry> getNonAuthenticationHistory() {
        ArrayList<HistoryEntry> historyList = new ArrayList<>();
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getReadableDatabase();
        try {
            String where = "is_new_authentication != ? ";
            String[] whereArgs = new String[]{"1"};
            String orderBy = "timestamp DESC";
            try (Cursor c = db.query("history", ALL_HISTORY_COLUMNS,
                    where, whereArgs,null, null, orderBy)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        historyList.add(readItem(c));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return historyList;
    }

    /**
     * Collects favorites from both tables, meaning rows whose favorite_time is above 0.
     * Authentication scans are left out, while created items are not filtered that way. Each query
     * is already newest first, but the two lists must still be merged.
     */
    public ArrayList<HistoryEntry> getFavorites() {
        ArrayList<HistoryEntry> favorites = new ArrayList<>();
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getReadableDatabase();
        try {
            String where = "favorite_time > ? and is_new_authentication != ? ";
            String[] whereArgs = new String[]{String.valueOf(0), "1"};
            String orderBy = "timestamp DESC";
            try (Cursor c = db.query("history", ALL_HISTORY_COLUMNS,
                    where, whereArgs,null, null, orderBy)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        favorites.add(readItem(c));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }


        // The second query reuses the same database handle. A failure here still returns the scan
        // favorites gathered above.
        try {
            String where = "favorite_time > ?";
            String[] whereArgs = new String[]{String.valueOf(0)};
            String orderBy = "timestamp DESC";
            try (Cursor c = db.query("history_create", HISTORY_CREATE_COLUMNS,
                    where, whereArgs, null, null, orderBy)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        favorites.add(readCreatedItem(c));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // newest first across both tables
        Collections.sort(favorites, (o1, o2) -> {
            // Any entry that is not a HistoryItem is cast to CardRecord, which matches the two
            // kinds the queries above add.
            long timestamp;
            if (o1 instanceof HistoryItem) {
                timestamp = ((HistoryItem) o1).timestamp;
            } else {
                timestamp = ((CardRecord) o1).timestamp;
            }
            long timestamp2;
            if (o2 instanceof HistoryItem) {
                timestamp2 = ((HistoryItem) o2).timestamp;
            } else {
                timestamp2 = ((CardRecord) o2).timestamp;
            }
            // Comparing the second timestamp to the first sorts in descending order: timestamps
            // 100 and 200 put 200 first. Collections.sort is stable, so for equal timestamps scan
            // rows stay ahead of created rows.
            return Long.compare(timestamp2, timestamp);
        });
        return favorites;
    }

    /**
     * Gives the set of type labels among favorites in both tables, using distinct (type, format)
     * pairs. A "Text" row whose format is in barcodeFormats is reported as "Barcode". For example,
     * ("Text","CODE_128") becomes "Barcode", while ("Text","QR_CODE") stays "Text". The HashSet
     * merges repeats across both tables.
     */
    public HashSet<String> getFavoriteTypes() {
        List formats = (List) barcodeFormats;
        HashSet<String> types = new HashSet<>();
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getReadableDatabase();
        try {
            String where = "favorite_time > ? and is_new_authentication != ? ";
            String[] whereArgs = new String[]{String.valueOf(0), "1"};
            // The leading true asks for DISTINCT rows, so each (type, format) pair arrives once.
            // Relabeling can still map different pairs to the same label, and the set absorbs
            // those.
            try (Cursor c = db.query(true, "history",
                    new String[]{"type", "format"},
                    where, whereArgs,null, null, null, null)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        String type = c.getString(0);
                        String format = c.getString(1);
                        if ("Text".equals(type) && formats.contains(format)) {
                            type = "Barcode";
                        }
                        types.add(type);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            String where = "favorite_time > ? ";
            String[] whereArgs = new String[]{String.valueOf(0)};
            try (Cursor c = db.query(true, "history_create",
                    new String[]{"type", "format"},
                    where, whereArgs,null, null, null, null)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        String type = c.getString(0);
                        String format = c.getString(1);
                        if ("Text".equals(type) && formats.contains(format)) {
                            type = "Barcode";
                        }
                        types.add(type);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return types;
    }



    /**
     * Type labels for the scan table without authentication rows, with the same "Text" to
     * "Barcode" relabeling. Authentication rows are left out by the is_new_authentication filter,
     * so "Authentication" does not appear unless such a row lacks the flag.
     */
    public HashSet<String> getNonAuthenticationTypes() {
        HashSet<String> types = new HashSet<>();
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getReadableDatabase();
        try {
            String where = "is_new_authentication != ? ";
            String[] whereArgs = new String[]{"1"};
            try (Cursor c = db.query(true, "history",
                    new String[]{"type", "format"},
                    where, whereArgs,null, null, null, null)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        String type = c.getString(0);
                        String format = c.getString(1);
                        if ("Text".equals(type) && ((List) barcodeFormats).contains(format)) {
                            type = "Barcode";
                        }
                        types.add(type);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return types;
    }

    /**
     * Reads type labels from the history_create table, skipping rows with is_my_card = 1, and
     * applies the same "Text" to "Barcode" relabeling. Rows with a NULL is_my_card also fail the
     * != test.
     */
    public HashSet<String> getScannedTypes() {
        HashSet<String> types = new HashSet<>();
        SQLiteDatabase db = ((HistoryDbHelper) dbHelper).getReadableDatabase();
        try {
            String where = "is_my_card != ? ";
            String[] whereArgs = new String[]{String.valueOf(1)};
            try (Cursor c = db.query(true, "history_create",
                    new String[]{"type", "format"},
                    where, whereArgs,null, null, null, null)) {
                if (c != null) {
                    while (c.moveToNext()) {
                        String type = c.getString(0);
                        String format = c.getString(1);
                        if ("Text".equals(type) && ((List) barcodeFormats).contains(format)) {
                            type = "Barcode";
                        }
                        types.add(type);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return types;
    }




}

/*
 * Owns the schema of two SQLite tables, history and history_create. onCreate writes both at the
 * newest schema in one go, while onUpgrade walks an older file forward through numbered steps that
 * each add columns. SQLiteOpenHelper picks between them from the stored version and the version
 * given to the constructor, so both paths must end with the same columns.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * name, factory and version go straight to SQLiteOpenHelper; version decides whether onCreate
     * or onUpgrade runs.
     */
    public HistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // A fresh install gets every column at once, including those the upgrade steps add with
        // ALTER. A new column must go here and into a new onUpgrade step, or one of the two paths
        // ends up without it.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, text TEXT, format TEXT, display TEXT, timestamp INTEGER, details TEXT, type TEXT, phoneNumber TEXT, smsBody TEXT, Emails TEXT, telUri TEXT, barcodeBitmap TEXT, geoUri TEXT, latitude DOUBLE, longitude DOUBLE, email_getTos TEXT, email_getCCs TEXT, email_getBCCs TEXT, email_getSubject TEXT, email_getBody TEXT, calendar_description TEXT, calendar_summary TEXT, calendar_start_timestamp INTEGER, calendar_is_start_all_day INTEGER, calendar_end_timestamp INTEGER, calendar_location TEXT, calendar_attendees TEXT, address_book_names TEXT, address_book_nick_names TEXT, address_book_pronunciation TEXT, address_book_phone_types TEXT, address_book_email_types TEXT, address_book_note TEXT, address_book_instant_messenger TEXT, address_book_address TEXT, address_book_address_type TEXT, address_book_org TEXT, address_book_title TEXT, address_book_urls TEXT, address_book_birthday TEXT, address_book_geo TEXT, batch_begin INTEGER , remark TEXT, favorite_time INTEGER DEFAULT(0), input_content TEXT, is_new_authentication INTEGER DEFAULT(0));");

        // favorite_time and is_my_card default to 0 here as in their upgrade steps, so rows read
        // the same either way.
        db.execSQL("CREATE TABLE history_create (id INTEGER PRIMARY KEY, timestamp INTEGER, type TEXT, contact_name TEXT, contact_number TEXT, contact_email TEXT, contact_address TEXT, contact_organization TEXT, contact_notes TEXT, barcodeBitmap TEXT, text TEXT, remark TEXT, favorite_time INTEGER DEFAULT(0), input_content TEXT, format TEXT, is_my_card INTEGER DEFAULT(0), my_card_subject TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Blocks run in ascending order and each applies to any older file. A file at version 1
        // runs all seven. One at version 5 runs only the last three, adding favorite_time to both
        // tables, format, is_my_card and my_card_subject to history_create, and
        // is_new_authentication to history.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE history ADD COLUMN geoUri TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN latitude DOUBLE");
            db.execSQL("ALTER TABLE history ADD COLUMN longitude DOUBLE");

            db.execSQL("ALTER TABLE history ADD COLUMN email_getTos TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN email_getCCs TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN email_getBCCs TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN email_getSubject TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN email_getBody TEXT");

            db.execSQL("ALTER TABLE history ADD COLUMN calendar_description TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN calendar_summary TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN calendar_start_timestamp INTEGER");
            db.execSQL("ALTER TABLE history ADD COLUMN calendar_is_start_all_day INTEGER");
            db.execSQL("ALTER TABLE history ADD COLUMN calendar_end_timestamp INTEGER");
            db.execSQL("ALTER TABLE history ADD COLUMN calendar_location TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN calendar_attendees TEXT");
            // Bumping oldVersion marks the step as done, so the following guards compare against
            // the schema just reached.
            oldVersion = 2;
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_names TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_nick_names TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_pronunciation TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_phone_types TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_email_types TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_note TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_instant_messenger TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_address TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_address_type TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_org TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_title TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_urls TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_birthday TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN address_book_geo TEXT");
            oldVersion = 3;
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE history ADD COLUMN batch_begin INTEGER");
            oldVersion = 4;
        }
        // This step touches both tables. Columns of history_create that no step adds, such as
        // contact_name, must already exist in a version 1 file.
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE history ADD COLUMN remark TEXT");
            db.execSQL("ALTER TABLE history_create ADD COLUMN remark TEXT");

            db.execSQL("ALTER TABLE history_create ADD COLUMN contact_address TEXT");
            db.execSQL("ALTER TABLE history_create ADD COLUMN contact_organization TEXT");
            db.execSQL("ALTER TABLE history_create ADD COLUMN contact_notes TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN input_content TEXT");
            db.execSQL("ALTER TABLE history_create ADD COLUMN input_content TEXT");
            oldVersion = 5;
        }
        if (oldVersion < 6) {
            // ADD COLUMN with DEFAULT(0) fills existing rows with 0 instead of NULL; columns added
            // without a default read NULL on old rows.
            db.execSQL("ALTER TABLE history ADD COLUMN favorite_time INTEGER DEFAULT(0)");
            db.execSQL("ALTER TABLE history_create ADD COLUMN favorite_time INTEGER DEFAULT(0)");
            oldVersion = 6;
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE history_create ADD COLUMN format TEXT");
            oldVersion = 7;
        }
        // SQLite rejects ADD COLUMN for a name that already exists, so each column must be added
        // by exactly one step.
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE history_create ADD COLUMN is_my_card INTEGER DEFAULT(0)");
            db.execSQL("ALTER TABLE history_create ADD COLUMN my_card_subject TEXT");
            db.execSQL("ALTER TABLE history ADD COLUMN is_new_authentication INTEGER DEFAULT(0)");
        }
    }
}

/*
 * ContentProvider that serves no data. query, insert and getType return null, and delete and
 * update report zero affected rows whatever uri or selection they get.
 */
package qrcode.reader.barcode.scanner.stickynotification;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class CriusProvider extends ContentProvider {
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public final String getType(Uri uri) {
        return null;
    }

    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * Returning false tells the platform that the provider did not load successfully.
     */
    public final boolean onCreate() {
        return false;
    }

    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}

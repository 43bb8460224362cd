/*
 * Content provider with no data behind it: query, insert and getType return null, delete and
 * update report zero rows, and onCreate returns false.
 */
package qrcode.reader.barcode.scanner.stay;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class StayProvider extends ContentProvider {
    
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Zero rows are reported for every uri and selection.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

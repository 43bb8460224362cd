package s;

import android.database.Cursor;
import android.net.Uri;

/**
 * Stands in for core's FontProvider content query wrapper.
 */
public interface c0_2 {
    Cursor q(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}

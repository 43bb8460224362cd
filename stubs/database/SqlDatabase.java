package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for Room's RoomDatabase as WorkManager's DAOs use it: raw queries on one database.
 */
public class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SqlQuery query) {
        return db.rawQuery(query.sql, query.args);
    }
}

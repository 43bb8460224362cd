package workdata;

import database.SqlDatabase;

/**
 * Stands in for Room's EntityInsertionAdapter of a WorkManager DAO; kind picks the table.
 */
public class EntityInsertAdapter {
    public final SqlDatabase database;
    public final int kind;

    public EntityInsertAdapter(SqlDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

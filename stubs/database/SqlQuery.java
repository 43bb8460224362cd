/*
 * Holds the SQL and its 1-based string arguments; unlike Room's pooled query, acquire always
 * builds a new one and release does nothing.
 */
package database;

/**
 * Stands in for Room's RoomSQLiteQuery: SQL with its bound string arguments.
 */
public class SqlQuery {
    public final String sql;
    public final String[] args;

    public SqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void release() {
    }
}

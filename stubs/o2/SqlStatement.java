package o2;

/**
 * Stands in for Room's RoomSQLiteQuery: SQL with its bound string arguments.
 */
public class SqlStatement {
    public final String sql;
    public final String[] args;

    public SqlStatement(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static SqlStatement acquire(int argCount, String sql) {
        return new SqlStatement(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /**
     * Does nothing; Room returns the statement to its pool.
     */
    public void release() {
    }
}

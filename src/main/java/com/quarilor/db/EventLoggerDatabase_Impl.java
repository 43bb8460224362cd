/*
 * Implements the Room database. It supplies the open helper that creates, validates and opens the
 * t_event_logger_data table, an invalidation tracker on that table, a routine that empties the
 * table, and one DAO built on first use. On open, the connection is stored in mDatabase before the
 * tracker starts and the registered callbacks run.
 */
package com.quarilor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eventlogger.EventLoggerDao;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventLoggerDatabase_Impl extends EventLoggerDatabase {
    // Volatile so that the check in getDao made without the lock sees a DAO that another thread
    // has fully built.
    public volatile EventLoggerDao _eventLoggerDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns mirror EventLoggerData's fields: int fields become INTEGER NOT NULL,
                // action is nullable TEXT, and key is the non-null primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_event_logger_data` (`key` TEXT NOT NULL, `action` TEXT, `isCheck` INTEGER NOT NULL, `isImportance` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema's identity hash in row 42. On each open, RoomOpenHelper
                // compares the stored value with the first hash passed to it and throws if they
                // differ.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3e617c74648bd734b6c6aab55cefd7c8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped; room_master_table stays, and the next
                // createAllTables replaces its row.
                _db.execSQL("DROP TABLE IF EXISTS `t_event_logger_data`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set first so that the tracker and the callbacks can reach the open database
                // through this instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Describes the expected table: key is at primary-key position 1, the other
                // columns at 0, and nullability follows the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTEventLoggerData = new HashMap<String, TableInfo.Column>(4);
                _columnsTEventLoggerData.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsTEventLoggerData.put("action", new TableInfo.Column("action", "TEXT", false, 0));
                _columnsTEventLoggerData.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0));
                _columnsTEventLoggerData.put("isImportance", new TableInfo.Column("isImportance", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTEventLoggerData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTEventLoggerData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTEventLoggerData = new TableInfo("t_event_logger_data", _columnsTEventLoggerData, _foreignKeysTEventLoggerData, _indicesTEventLoggerData);
                final TableInfo _existingTEventLoggerData = TableInfo.read(_db, "t_event_logger_data");
                // Any difference from the table on disk in columns, types, nullability, keys or
                // indices stops the open, and both table descriptions go into the message.
                if (! _infoTEventLoggerData.equals(_existingTEventLoggerData)) {
                    throw new IllegalStateException("Migration didn't properly handle t_event_logger_data(com.quarilor.db.EventLoggerData).\n"
                            + " Expected:\n" + _infoTEventLoggerData + "\n"
                            + " Found:\n" + _existingTEventLoggerData);
                }
            }
        }, "3e617c74648bd734b6c6aab55cefd7c8", "5b42cbc8f1077d4931b348bf436603cc");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Names the only table whose changes notify observers.
        return new InvalidationTracker(this, "t_event_logger_data");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete, checkpoint and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_event_logger_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction whether or not the delete committed. The checkpoint
            // flushes WAL content into the main file, and VACUUM runs only when no transaction is
            // open, since SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EventLoggerDao getDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second check under the lock stops two threads from each building one.
        if (_eventLoggerDao != null) {
            return _eventLoggerDao;
        } else {
            synchronized(this) {
                if(_eventLoggerDao == null) {
                    _eventLoggerDao = new EventLoggerDao_Impl(this);
                }
                return _eventLoggerDao;
            }
        }
    }
}

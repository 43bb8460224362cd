package com.quarilor.db;

import androidx.room.RoomDatabase;

import eventlogger.EventLoggerDao;

/**
 * The DAO that EventLoggerDatabase_Impl hands out, bound to its database.
 */
public final class EventLoggerDao_Impl implements EventLoggerDao {
    public final RoomDatabase __db;

    public EventLoggerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}

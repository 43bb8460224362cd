/*
 * Declares the Room database that holds the single EventLoggerData table, and hands out one
 * instance per process, built the first time it is requested.
 */
package com.quarilor.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import eventlogger.EventLoggerDao;

@Database(
        entities = {EventLoggerData.class},
        version = 1,
        exportSchema = false
)
public abstract class EventLoggerDatabase extends RoomDatabase {
    public static volatile EventLoggerDatabase instance;

    // Synchronized so that concurrent first calls build only one database; the context from later
    // calls is ignored.
    public static synchronized EventLoggerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(
                    context,
                    EventLoggerDatabase.class,
                    "EventLoggerDatabase.db"
            ).build();
        }
        return instance;
    }

    public abstract EventLoggerDao getDao();
}

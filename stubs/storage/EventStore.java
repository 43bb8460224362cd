// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import metrics.DropReason;
import transport.EventContext;

/** The SQLite store of events waiting to be uploaded. */
public class EventStore {
    public final Config config = new Config();
    public SQLiteDatabase database;
    public final Map<String, Long> dropped = new HashMap<>();

    public static class Config {
        public int loadBatchSize = 200;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Up to limit stored events for the context, oldest first. */
    public ArrayList loadEvents(SQLiteDatabase database, EventContext context, int limit) {
        ArrayList events = new ArrayList();
        Cursor cursor = database.query("events", new String[]{"_id"}, "backend_name = ? and priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal())}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                events.add(new StoredEvent(cursor.getLong(0), context, new StoredEvent.Event(new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** "(1,2,3)" for the ids of the events. */
    public static String joinIds(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        for (Object event : events) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(((StoredEvent) event).id);
        }
        return sb.append(')').toString();
    }

    public void recordDropped(long count, DropReason reason, String logSource) {
        String key = logSource + ":" + reason;
        Long previous = dropped.get(key);
        dropped.put(key, (previous == null ? 0L : previous) + count);
    }
}

// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package storage;

import androidx.appcompat.widget.r_2;
import java.util.Map;
import transport.EventContext;

/** An event kept in the store, with its row id and destination. */
public class StoredEvent {
    public final long id;
    public final EventContext context;
    public final Event event;

    public StoredEvent(long id, EventContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public static class Event {
        public final Map<String, String> metadata;

        public Event(Map<String, String> metadata) {
            this.metadata = metadata;
        }

        public r_2 toBuilder() {
            r_2 builder = new r_2();
            builder.metadata.putAll(metadata);
            return builder;
        }
    }
}

// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package androidx.appcompat.widget;

import java.util.HashMap;
import java.util.Map;
import storage.StoredEvent;

/** Builds an event with added metadata: hn01jk adds a name and value, hn03jk builds. */
public class r_2 {
    public final Map<String, String> metadata = new HashMap<>();

    public r_2 hn01jk(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public StoredEvent.Event hn03jk() {
        return new StoredEvent.Event(new HashMap<>(metadata));
    }
}

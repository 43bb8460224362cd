// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package transport;

import model.ProductRequestBuilder;
import priority.EventPriority;

/** Where a batch of events goes: the backend name, priority and extras. */
public class EventContext {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    public EventContext(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ProductRequestBuilder newBuilder() {
        ProductRequestBuilder builder = new ProductRequestBuilder();
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }
}

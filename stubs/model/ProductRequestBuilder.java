// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package model;

import priority.EventPriority;
import transport.EventContext;

/** Builds an EventContext. */
public class ProductRequestBuilder {
    public String backendName;
    public EventPriority priority;
    public byte[] extras;

    public ProductRequestBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public EventContext build() {
        return new EventContext(backendName, priority, extras);
    }
}

// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package upload;

/** Uploads stored events; it keeps the event store and the store that counts dropped events. */
public class EventUploader {
    public Object eventStore;
    public Object metricsStore;
}

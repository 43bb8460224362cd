// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package metrics;

public enum DropReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}

// Stand-in for a library internal that the library branches of the app's merged classes name
// (Google datatransport's event store and uploader, as Firebase uses them); only the members they use. No job of this app runs them.
package database;

public interface DatabaseFunction {
    Object applyTo(Object database);
}

// Stand-in for a library internal that the library branches of the app's merged classes name
// (emoji2's font-request config and metadata loader); only the members they use. No job of this app runs them.
package emoji;

public interface MetadataLoader {
    void load(LoaderCallback callback);
}

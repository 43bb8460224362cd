// Stand-in for a library internal that the library branches of the app's merged classes name
// (datatransport's payload transformer, as Crashlytics uses it); only the members they use. No job of this app runs them.
package transform;

public interface ReportTransformer {
    Object apply(Object report);
}

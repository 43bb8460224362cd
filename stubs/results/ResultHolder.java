// Stand-in for a library internal that the library branches of the app's merged classes name
// (an activity-result holder); only the members they use. No job of this app runs them.
package results;

public class ResultHolder {
    public ResultSink sink;
}

// Stand-in for a library internal that the library branches of the app's merged classes name
// (an activity-result sink); only the members they use. No job of this app runs them.
package results;

import java.io.Serializable;

public interface ResultSink {
    void deliver(int requestCode, Serializable result);
}

package imaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for CameraX's ProcessingImageReader: its lock, state, tag key, ids and pending bundle.
 */
public class BundlingReader {
    public final Object lock = new Object();
    public boolean closed;
    public String tagKey;
    public final List ids = new ArrayList();
    public final List pendingBundle = new ArrayList();
}

package app.platform;

import app.random.IntSource;
import app.random.ThreadLocalRandomSource;

/**
 * Stands in for kotlin's PlatformImplementations: by default the random source is one
 * java.util.Random per thread.
 */
public class BaseStorageFactory {
    public IntSource createStorageHandler() {
        return new ThreadLocalRandomSource();
    }
}

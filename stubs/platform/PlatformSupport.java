package platform;

import app.platform.BaseStorageFactory;
import app.sdk.StorageHandlerFactory;

/**
 * Stands in for kotlin's platform implementations holder: the instance that makes the default
 * random source.
 */
public final class PlatformSupport {
    public static final BaseStorageFactory INSTANCE = new StorageHandlerFactory();
}

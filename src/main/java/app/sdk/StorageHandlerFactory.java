/*
 * Picks the IntSource implementation to create from the SDK level read by SdkVersion.
 */
package app.sdk;

import app.platform.BaseStorageFactory;
import app.random.IntSource;
import app.random.ThreadLocalRandomSource;
import app.storage.ModernStorageHandler;

public class StorageHandlerFactory extends BaseStorageFactory {

    @Override
    public final IntSource createStorageHandler() {
        // An unknown level (null) counts like 34 or above; for example, level 33 gets
        // ThreadLocalRandomSource.
        if (SdkVersion.sdkVersion == null || SdkVersion.sdkVersion >= 34) {
            return new ModernStorageHandler();
        }

        else {
            return new ThreadLocalRandomSource();
        }
    }
}

package app.storage;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomIntSource;

/**
 * Stands in for kotlin's PlatformThreadLocalRandom: the JDK's ThreadLocalRandom.
 */
public final class ModernStorageHandler extends RandomIntSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}

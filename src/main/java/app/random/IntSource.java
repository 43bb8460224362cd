/*
 * Abstract integer source; DEFAULT comes from PlatformSupport.createStorageHandler, and
 * SERIAL_INSTANCE forwards its calls to DEFAULT.
 */
package app.random;

public abstract class IntSource {
    public static final DefaultIntSource SERIAL_INSTANCE = new DefaultIntSource();
    public static final IntSource DEFAULT = platform.PlatformSupport.INSTANCE.createStorageHandler();

    public abstract int nextInt2();
}

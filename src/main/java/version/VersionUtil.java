package version;

/**
 * Version names read from the packaged classes.
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    /**
     * The implementation version that the jar of the owner's package declares; null where it
     * declares none (as when the classes are not packed in a jar).
     */
    public static String getSdkVersion(Object owner) {
        Package pkg = owner.getClass().getPackage();
        return pkg == null ? null : pkg.getImplementationVersion();
    }
}

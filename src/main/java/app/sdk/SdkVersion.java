package app.sdk;

/**
 * Holds the API level read once at class load. It is null off Android or when the value cannot be
 * read.
 */
public abstract class SdkVersion {
   
    public static final Integer sdkVersion;
    
    // Reads Build.VERSION.SDK_INT reflectively; stays null when it is unavailable or not positive
    static {
        Integer version;
        try {
            Class<?> buildClazz = Class.forName("android.os.Build$VERSION");
            Object sdkIntValue = buildClazz.getField("SDK_INT").get(null);
            // A non-Integer field value is handled like a missing field, so sdkVersion ends up
            // null.
            version = sdkIntValue instanceof Integer ? (Integer) sdkIntValue : null;
        } catch (Throwable e) {
            version = null;
        }
        sdkVersion = version == null || version <= 0 ? null : version;
    }
}

package a5;

/**
 * Stands in for datatransport's shared clock provider.
 */
public final class zxa01 {
    public static final t6.zxa01 hn01jk = () -> (zxa02) System::currentTimeMillis;
}

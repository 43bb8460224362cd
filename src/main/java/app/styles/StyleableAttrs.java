/*
 * Holds two fixed attribute-id arrays; the shorter one is the first without the id attribute.
 */
package app.styles;

public abstract class StyleableAttrs {
    // android:name, android:id, android:tag
    public static final int[] themeAttrs = {16842755, 16842960, 16842961};
    // android:name, android:tag
    public static final int[] themeAttrsShort = {16842755, 16842961};
}

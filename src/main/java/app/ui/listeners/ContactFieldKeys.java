/*
 * Parallel key arrays for three phone and three email slots; the same index in a value array and
 * in its type array names one entry.
 */
package app.ui.listeners;

public abstract class ContactFieldKeys {
    public static final String[] phones = {"phone", "secondary_phone", "tertiary_phone"};
    public static final String[] phoneTypes = {"phone_type", "secondary_phone_type", "tertiary_phone_type"};
    public static final String[] emails = {"email", "secondary_email", "tertiary_email"};
    public static final String[] emailTypes = {"email_type", "secondary_email_type", "tertiary_email_type"};
}

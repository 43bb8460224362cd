package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's locale-list calls of API 24 and above.
 */
public final class LocaleCompat {
    // Class-verification hook of the API 24 locale calls.
    public static void prepare() {
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static Locale getFirstLocale(LocaleList locales) {
        return locales.get(0);
    }
}

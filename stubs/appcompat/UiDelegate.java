package appcompat;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;

/**
 * Stands in for AppCompatDelegate's private static locale state (its live delegates, the locales
 * requested before any activity, and whether the framework sync ran); appcompat keeps these private.
 */
public abstract class UiDelegate {
    public static final ArrayList activeDelegates = new ArrayList();
    public static LocaleListCompat requestedLocales;
    public static boolean localesSynced;
}

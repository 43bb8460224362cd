package appcompat;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Stands in for AppCompatDelegate's API 33 helper: the app locales held by the platform
 * LocaleManager.
 */
public final class LocaleManagers {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}

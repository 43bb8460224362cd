/*
 * Picks a top-level domain for searches from a country code. A static initializer fills all three
 * maps from one table. getCountry takes the country from the settings or from the device locale,
 * and getDomain looks it up with "com" as the fallback.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import qrcode.reader.barcode.scanner.R;

/**
 * Top-level domains of the web, product, book and map searches for the search country chosen in
 * the settings ("-" or none: the device's country); other countries use ".com".
 */
public final class GoogleDomainResolver {
    public static final Map<String, String> searchDomains = new HashMap<>();
    public static final Map<String, String> booksDomains = new HashMap<>();
    public static final Map<String, String> mapsDomains = new HashMap<>();

    static {
        // Each pair is a country code and a domain suffix with no leading dot.
        String[][] domains = {
                {"AR", "com.ar"}, {"AU", "com.au"}, {"BR", "com.br"}, {"CA", "ca"}, {"DE", "de"},
                {"ES", "es"}, {"FR", "fr"}, {"GB", "co.uk"}, {"IN", "co.in"}, {"IT", "it"},
                {"JP", "co.jp"}, {"MX", "com.mx"}, {"RU", "ru"}, {"US", "com"}};
        for (String[] domain : domains) {
            searchDomains.put(domain[0], domain[1]);
            mapsDomains.put(domain[0], domain[1]);
        }
        // Books gets a copy of the search map, so all three maps start with the same 14 entries.
        booksDomains.putAll(searchDomains);
    }

    public static String getDomain(Map<String, String> domains, Context context) {
        String domain = domains.get(getCountry(context));
        // For example, a country missing from the table, such as "NL", gives "com".
        return domain == null ? "com" : domain;
    }

    public static String getCountry(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String country = prefs.getString(context.getString(R.string.key_search_country), "-");
        // A null, empty or "-" setting means the device's own country. If the locale has no
        // country, the empty code finds no entry and getDomain returns "com".
        if (country == null || country.isEmpty() || "-".equals(country)) {
            return Locale.getDefault().getCountry();
        }
        return country;
    }
}

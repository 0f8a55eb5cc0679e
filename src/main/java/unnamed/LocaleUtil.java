package unnamed;

import java.util.Locale;

/** Country codes in one case, whatever the default locale. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static String normalizeCountry(String country) {
        return country == null ? null : country.toUpperCase(Locale.US);
    }
}

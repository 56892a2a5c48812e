package countries;

import com.solnetro.base.util.Country;

import java.util.HashMap;
import java.util.Locale;

import country.CountryData;

/** The countries that the app knows (CountryData), by lower-case ISO code and by dialing code. */
public final class CountryRegistry {
    public static final HashMap<String, Country> countriesByIso = new HashMap<>();
    public static final HashMap<String, Country> countriesByDialingCode = new HashMap<>();

    static {
        for (Country country : CountryData.allCountries) {
            countriesByIso.put(country.isoCode.toLowerCase(Locale.ROOT), country);
            countriesByDialingCode.putIfAbsent(country.dialingCode, country);
        }
    }

    private CountryRegistry() {
    }
}

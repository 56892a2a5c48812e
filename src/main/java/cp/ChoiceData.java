package cp;

import com.solnetro.base.util.Country;

import country.CountryData;

import java.util.ArrayList;

/** The choices that the app's pickers and lists offer: every country the app knows, by name. */
public final class ChoiceData {
    public static final ArrayList<Country> countries = new ArrayList<>(CountryData.allCountries);

    private ChoiceData() {
    }
}

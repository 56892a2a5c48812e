/*
 * Immutable pair of a country list and an error message, posted by CountryListCallback, where one
 * side is normally null. Equality and hashing compare both fields by value.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import java.util.List;
import java.util.Objects;

public final class DidCountryList {
    public final List countries;
    public final String error;

    public DidCountryList(List countries, String error) {
        this.countries = countries;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DidCountryList)) {
            return false;
        }
        DidCountryList other = (DidCountryList) o;
        if (!Objects.equals(this.countries, other.countries)) {
            return false;
        }
        return Objects.equals(this.error, other.error);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, a null list with error "x" hashes to 0 * 31 + 120 =
        // 120.
        int result = (countries == null ? 0 : countries.hashCode()) * 31;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DidCountryList(countries=" + countries + ", error=" + error + ")";
    }
}

package com.elvalio.itelmobiledialer.ui.feature.did.add;

import java.util.List;
import java.util.Objects;

/**
 * Result of a city-list request. CityListCallback passes the list with a null error, or a null list with
 * the failure message.
 */
public final class DidCityList {
    public final List cities;
    public final String error;

    public DidCityList(List cities, String error) {
        this.cities = cities;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DidCityList)) {
            return false;
        }
        DidCityList other = (DidCityList) o;
        if (!Objects.equals(this.cities, other.cities)) {
            return false;
        }
        return Objects.equals(this.error, other.error);
    }

    @Override
    public int hashCode() {
        // Gives 31 * hash(cities) + hash(error). A null field counts as 0, which keeps it
        // consistent with the null-tolerant equals.
        int result = (cities == null ? 0 : cities.hashCode()) * 31;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DidCityList(cities=" + cities + ", error=" + error + ")";
    }
}

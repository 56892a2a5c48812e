/*
 * Shows the rates screen's country names in a list. onCreate fills countries from CountryData, and
 * onCreateView binds an ArrayAdapter to a copy from shownCountries. A tap passes the name to
 * RateDetailsActivity. Search text runs filter, which empties the adapter and refills it from a
 * fresh searchedCountries copy, so a shorter query can widen the list again.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;
import com.solnetro.base.util.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import country.CountryData;

/**
 * The countries of the rates screen (RateShowActivity): every country by name; a tap opens its
 * rates (RateDetailsActivity, extra "countryName"), and the screen's search item narrows the list
 * to the names holding the typed text.
 */
public class RateListFragment extends Fragment {

    /** Kept across launches: RateShowActivity shows the same object each time. */
    public static RateListFragment instance;

    /** The names of all countries, in CountryData's order. */
    public final ArrayList<String> countries = new ArrayList<>();

    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Clearing first keeps a second onCreate on the same kept instance from listing every
        // country twice.
        countries.clear();
        for (Country country : CountryData.allCountries) {
            countries.add(country.name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rate_country_list, container, false);
        ListView list = root.findViewById(R.id.countryList);
        // The adapter's clear and add change the list it is given, so it gets a copy and countries
        // stays whole.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, shownCountries());
        list.setAdapter(adapter);
        // The name comes from the adapter, not countries, because positions follow the filtered
        // list: with only "India" shown, position 0 is India.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(requireContext(), RateDetailsActivity.class).putExtra("countryName", adapter.getItem(position))));
        return root;
    }

    /** The list the adapter shows, a copy of countries. */
    protected List<String> shownCountries() {
        return new ShownCountries(this);
    }

    /** The names a search starts from, a copy of countries. */
    protected List<String> searchedCountries() {
        return new SearchedCountries(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.search_button);
        // Only a SearchView action view can take the listener; without the search item the list
        // stays unfiltered.
        if (item != null && item.getActionView() instanceof SearchView) {
            ((SearchView) item.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    filter(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering on each change narrows the list as the user types, without waiting
                    // for submit.
                    filter(newText);
                    return true;
                }
            });
        }
    }

    private void filter(String query) {
        // Before onCreateView there is no adapter, and an early query does nothing.
        if (adapter == null) {
            return;
        }
        // A null query becomes empty, and contains("") is true, so every country shows. "  ind "
        // becomes "IND" and matches "India" and "Indonesia".
        String wanted = query == null ? "" : query.trim().toUpperCase(Locale.getDefault());
        adapter.clear();
        // Each search starts again from all countries, not from the last result.
        for (String name : searchedCountries()) {
            if (name.toUpperCase(Locale.getDefault()).contains(wanted)) {
                adapter.add(name);
            }
        }
    }

    static class ShownCountries extends ArrayList<String> {
        final RateListFragment fragment;

        public ShownCountries(RateListFragment fragment) {
            super();
            this.fragment = fragment;
            this.addAll(fragment.countries);
        }
    }

    static class SearchedCountries extends ArrayList<String> {
        final RateListFragment fragment;

        public SearchedCountries(RateListFragment fragment) {
            super();
            this.fragment = fragment;
            this.addAll(fragment.countries);
        }
    }
}

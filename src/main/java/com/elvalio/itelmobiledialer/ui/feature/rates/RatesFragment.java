/*
 * Screen listing call rates per country. onCreateView inflates the data-bound layout and keeps the
 * binding. setupViews then refills the fragment's country list, builds a RatesAdapter over it with
 * this fragment as the click listener, and hands the adapter to the binding; it depends on
 * binding, so it must run after onCreateView. The options menu adds a search action whose query
 * text goes to a CallbackDispatcher created with code 2.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.view.FragmentEnterExitKt;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.contact.list.CallbackDispatcher;

import country.CountryData;
import app.databinding.RateListBinding;

import java.util.ArrayList;

public final class RatesFragment extends BaseFragment implements RateClickListener {
    public RatesAdapter adapter;
    public SearchView searchView;
    public RateListBinding binding;
    /**
     * The same list object is handed to the adapter, so changes made here show up in the adapter.
     */
    public final ArrayList countries = new ArrayList();

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentEnterExitKt.fragmentEnterExit(this);
        // Without this, onCreateOptionsMenu is not called and no search action appears.
        setHasOptionsMenu(true);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_rate_list, viewGroup, false);
        this.binding = (RateListBinding) dataBinding;
        View root = dataBinding.getRoot();
        return root;
    }

    public final void setupViews() {
        RateListBinding rateListBinding = this.binding;
        // Lets bound observable data update only while the fragment's view is alive.
        rateListBinding.setLifecycleOwner(getViewLifecycleOwner());
        ArrayList arrayList = this.countries;
        // Cleared first so that calling setupViews again does not duplicate every country.
        arrayList.clear();
        arrayList.addAll(CountryData.allCountries);
        // The adapter stores this list without copying it, as its constructor shows.
        RatesAdapter ratesAdapter = new RatesAdapter(arrayList, this, requireActivity());
        this.adapter = ratesAdapter;
        RateListBinding rateListBinding2 = this.binding;
        rateListBinding2.setRateItem(ratesAdapter);
    }

    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.rate_show_country_menu, menu);
        MenuItem findItem = menu.findItem(R.id.search_button);
        // Reset so that a SearchView from an earlier menu is not kept when the item is absent.
        this.searchView = null;
        if (findItem != null) {
            this.searchView = (SearchView) findItem.getActionView();
        }
        SearchView searchView2 = this.searchView;
        if (searchView2 != null) {
            if (findItem != null) {
                findItem.setIcon(R.drawable.ic_search);
            }
            SearchView searchView3 = this.searchView;
            if (searchView3 != null) {
                // Removes the default width cap so the expanded search field can fill the toolbar.
                searchView3.setMaxWidth(Integer.MAX_VALUE);
            }
            SearchView searchView4 = this.searchView;
            if (searchView4 != null) {
                searchView4.setOnQueryTextListener(new CallbackDispatcher(this, 2));
            }
        }
    }
}

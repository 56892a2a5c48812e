/*
 * Shows a searchable list of country rates. onCreate copies the country choices into its own list,
 * wraps that list in a RateListAdapter that reports back through RateListCallback, and binds the
 * adapter into the layout. onCreateOptionsMenu then attaches a SearchView whose queries go to a
 * RateSearchListener. onBackPressed reads that searchView field, so it expects the options menu to
 * have been created.
 */
package com.elvalio.itelmobiledialer.ui.activity.ratesList;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.common.reflect.u_2;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import cp.ChoiceData;

import java.lang.reflect.Field;
import java.util.ArrayList;

import mo.RateListAdapter;
import mo.RateListCallback;
import mo.RateListViewModel;
import mo.RateSearchListener;

import tp.ActivityRateListBinding;
import tp.ActivityRateListBindingImpl;

public class RateListActivity extends BaseActivity implements RateListCallback {
    /**
     * Raw list owned by the activity; the adapter is built over this same instance.
     */
    public final ArrayList countries = new ArrayList<>();
    public  SearchView   searchView;
    public  RateListAdapter rateAdapter;
    public  ActivityRateListBinding binding;
    public  RateListViewModel       viewModel;

    @Override
    public final void onBackPressed() {

        // When searchView.O is true the default back handling runs; otherwise back collapses the
        // search view to its icon and the screen stays open.
        if (searchView.O) {
            super.onBackPressed();
        }
        else {
            searchView.setIconified(true);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and set as the content view on the next line.
        binding = (ActivityRateListBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_ratelist, null, false);
        setContentView(binding.getRoot());
        TitleBar.setUp(this, getString(R.string.rates), true, false);
        viewModel = (RateListViewModel) new u_2(this).n(RateListViewModel.class);
        binding.setLifecycleOwner(this);

        // addAll copies the entries, so the adapter works on this activity's list rather than on
        // ChoiceData.countries itself.
        countries.addAll(ChoiceData.countries);
        rateAdapter = new RateListAdapter(countries, this);
        // Set the adapter variable on the binding and request a rebind
        ActivityRateListBindingImpl bindingImpl = (ActivityRateListBindingImpl) binding;
        // The generated field is set directly. Its dirty bit is marked under the binding's lock,
        // then the property is notified and a rebind requested, so the layout picks up the adapter
        // on the next binding pass.
        bindingImpl.mAdapter = rateAdapter;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.requestRebind();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if present.
        getMenuInflater().inflate(R.menu.rate_show_country_menu, menu);

        // Get the search menu.
        MenuItem searchMenu = menu.findItem(com.facebook.R.id.search_button);

        // Reset first so that a menu without the search item leaves searchView null and both
        // blocks below are skipped.
        searchView = null;

        // Retrieve the SearchView
        if (searchMenu != null) {
            searchView = (SearchView) searchMenu.getActionView();
        }
        if (searchView != null) {
            searchMenu.setIcon(R.drawable.ic_search);
            // Integer.MAX_VALUE removes the width cap so the expanded field can span the action
            // bar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(new RateSearchListener(this));

        }

        if (searchView != null) {
            AutoCompleteTextView searchTextView = searchView.findViewById(com.facebook.R.id.search_src_text);
            // Use the app's cursor drawable for the search text field
            try {
                // Reflection sets the framework TextView cursor field. If the field is absent or
                // inaccessible, the exception is only printed and the default cursor stays.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(
                        searchTextView,
                        R.drawable.cursor
                );
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

}

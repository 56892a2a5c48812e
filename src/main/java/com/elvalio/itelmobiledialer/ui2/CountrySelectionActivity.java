/*
 * The country chooser screen: sets up a titled toolbar and puts a search box in the options menu.
 * Queries typed into the box go to a CallbackDispatcher built with this activity and kind 3.
 * countries and filteredCountries are public, so code outside this class can fill and read them.
 */
package com.elvalio.itelmobiledialer.ui2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.nurutalk.app.R;
import com.solnetro.base.util.Country;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.list.CallbackDispatcher;

import java.util.ArrayList;

import toolbar.ToolbarHelper;

/**
 * The country chooser: countries is the full list, filteredCountries the ones that match the
 * search text typed in its search box.
 */
public class CountrySelectionActivity extends BaseActivity {
    public ArrayList<Country> countries = new ArrayList<>();
    public ArrayList<Country> filteredCountries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.setupToolbar(this, getString(R.string.select_country), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.add(Menu.NONE, R.id.countrySearch, Menu.NONE, R.string.search);
        // A new SearchView is made each time the menu is built, so the listener is attached to it
        // again each time.
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 3));
        searchItem.setActionView(searchView);
        // The search icon always stays in the toolbar and expands into the search box when tapped.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Sets up the emergency contacts screen with a toolbar titled from resources and a view model
 * obtained through ViewModelProvider. The options menu adds one search action whose SearchView
 * gets a CallbackDispatcher built with this activity and mode 1 as its query listener.
 */
package com.elvalio.itelmobiledialer.ui.activity.emergency_contacts;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.list.CallbackDispatcher;

import toolbar.ToolbarHelper;

/**
 * The emergency contacts screen: a searchable list; the text typed in its search box goes to the
 * view model's searchQuery.
 */
public class EmergencyContactsActivity extends BaseActivity {
    public EmergencyContactsViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_contacts_layout);
        ToolbarHelper.setupToolbar(this, getString(R.string.emergency_contacts), true);
        // ViewModelProvider hands back the same instance after a configuration change, so the
        // search state outlives a rotation.
        model = new ViewModelProvider(this).get(EmergencyContactsViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.add(Menu.NONE, R.id.emergencyContactsSearch, Menu.NONE, R.string.search);
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 1));
        searchItem.setActionView(searchView);
        // ALWAYS keeps the search icon in the toolbar, and COLLAPSE_ACTION_VIEW shows the
        // SearchView only after the icon is tapped, collapsing it again on back.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return super.onCreateOptionsMenu(menu);
    }
}

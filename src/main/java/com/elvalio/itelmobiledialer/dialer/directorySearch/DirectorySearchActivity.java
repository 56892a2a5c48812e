/*
 * Hosts the directory-search contact-selection fragment and passes the "query_text" intent extra
 * to it through static fields on the fragment class. onCreate reuses a fragment restored under the
 * tag or creates a new one, publishes it as the shared static instance, and adds it to the layout
 * only when nothing was found under the tag. onResume re-submits the search view's current query
 * once the fragment's views exist. onDestroy clears the static instance only if it still points at
 * this activity's fragment.
 */
package com.elvalio.itelmobiledialer.dialer.directorySearch;

import util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.o_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import timber.log.Timber;

public class DirectorySearchActivity extends BaseActivity {


    public DirectorySearchContactSelectionFragment contactSelectionFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().o(true);
            getSupportActionBar().z(R.string.salam_directory_search);
        }

        // If the extra is absent, searchText is null and is stored as is.
        String searchText = getIntent().getStringExtra("query_text");
        Timber.d(StringUtils.concat("Starting DirectorySearchNewFragment with searchText: ", searchText));
        // The shared instance is the fragment restored by this activity, or a new one; its search
        // text is refreshed
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager has already restored the fragment
        // under this tag, so looking it up first avoids adding a second copy.
        Fragment restored = supportFragmentManager.findFragmentByTag("ContactsForInviteFriendsFragmentTag");
        if (restored instanceof DirectorySearchContactSelectionFragment) {
            DirectorySearchContactSelectionFragment.instance = (DirectorySearchContactSelectionFragment) restored;
        } else {
            DirectorySearchContactSelectionFragment.instance = new DirectorySearchContactSelectionFragment();
        }
        // The search text is set on the class rather than on the instance, so it applies to both a
        // restored and a new fragment.
        DirectorySearchContactSelectionFragment.searchText = searchText;
        // The fragment is released when this activity is destroyed.
        contactSelectionFragment = DirectorySearchContactSelectionFragment.instance;

        // The fragment is added under the same tag, so a later recreation of this activity finds
        // it in the lookup above.
        if (restored == null) {
            a transaction = o_2.d(supportFragmentManager, supportFragmentManager);
            transaction.d(R.id.contactListHolder, contactSelectionFragment, "ContactsForInviteFriendsFragmentTag", 1);
            transaction.g();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Another instance of this activity may have replaced the static field since; the identity
        // check clears the field only when it still holds this activity's own fragment.
        if (DirectorySearchContactSelectionFragment.instance == contactSelectionFragment) {
            DirectorySearchContactSelectionFragment.instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A null contentView means the fragment's view has not been created yet, so there is no
        // search view to refresh.
        if (!(contactSelectionFragment == null)&&contactSelectionFragment.contentView!=null){
            Timber.d(" called");
            if (contactSelectionFragment.searchView!= null) {
                // Passing true to setQuery submits the query, so the search runs again with the
                // same text when the screen comes back to the foreground.
                contactSelectionFragment.searchView.setQuery(contactSelectionFragment.searchView.getQuery().toString(), true);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("directorysearch: onactivityresult");
        // The call to super lets the framework pass the result on to the hosted fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

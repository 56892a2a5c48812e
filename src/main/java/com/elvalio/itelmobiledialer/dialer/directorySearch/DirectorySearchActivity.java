/*
 * Directory search screen that hosts one shared contact selection fragment. onCreate reads
 * "query_text" from the launching intent, creates the static fragment instance only if none
 * exists, stores the text in the fragment's static searchText and adds the fragment to
 * contactListHolder. onResume resubmits the search view's current query once the fragment has a
 * content view, so the search runs again when the user returns. onActivityResult only logs and
 * passes the result to the superclass.
 */
package com.elvalio.itelmobiledialer.dialer.directorySearch;

import util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.o_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import timber.log.Timber;

public class DirectorySearchActivity extends BaseActivity {


    /**
     * Refers to the static shared instance, so this field and later launches of the activity all
     * point to the same fragment object.
     */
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

        // Null when the extra is missing; it is stored in searchText unchanged, and it replaces
        // any earlier value.
        String searchText = getIntent().getStringExtra("query_text");
        Timber.d(StringUtils.concat("Starting DirectorySearchNewFragment with searchText: ", searchText));
        // The fragment is kept as a shared instance; only its search text is refreshed
        if (DirectorySearchContactSelectionFragment.instance == null) {
            DirectorySearchContactSelectionFragment.instance = new DirectorySearchContactSelectionFragment();
            DirectorySearchContactSelectionFragment.searchText = searchText;
        } else {
            DirectorySearchContactSelectionFragment.searchText = searchText;
        }
        contactSelectionFragment = DirectorySearchContactSelectionFragment.instance;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        a transaction = o_2.d(supportFragmentManager, supportFragmentManager);
        transaction.d(R.id.contactListHolder, contactSelectionFragment, "ContactsForInviteFriendsFragmentTag", 1);
        transaction.g();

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
    public final void onResume() {
        super.onResume();

        // Skipped when the fragment has no content view yet, for example if its view is not built
        // by the first resume. If the user returns with "abc" typed, "abc" is submitted again with
        // submit set to true.
        if (!(contactSelectionFragment == null)&&contactSelectionFragment.contentView!=null){
            Timber.d(" called");
            if (contactSelectionFragment.searchView!= null) {
                contactSelectionFragment.searchView.setQuery(contactSelectionFragment.searchView.getQuery().toString(), true);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("directorysearch: onactivityresult");
        // Passing the result on to the superclass lets it reach the fragments this activity hosts.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

package com.elvalio.itelmobiledialer.contact;

import android.os.Bundle;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.types.ContactType;

import toolbar.ToolbarHelper;

/** The contacts the user has marked as favourites, in the contact list's own page. */
public class FavoriteContactsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_contacts);
        ToolbarHelper.setupToolbar(this, getString(R.string.favorite_contacts), true);
        // A restored activity already holds its page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favoriteContactsHolder, ContactListFragment.newInstance(ContactType.FAVORITE))
                    .commit();
        }
    }
}

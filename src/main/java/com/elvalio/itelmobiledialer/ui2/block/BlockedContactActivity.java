/*
 * Shows the contacts of type BLOCKED in a ContactListFragment placed inside the activity's layout.
 * It also offers an add action that opens the contact picker limited to contacts that are not
 * blocked.
 */
package com.elvalio.itelmobiledialer.ui2.block;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;

import app.databinding.BlockedContactActivityBinding;

import toolbar.ToolbarHelper;

public class BlockedContactActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ContactListFragment contactListFragment;

    public void add(View view) {
        // Opens the picker with the NOT_BLOCKED filter, request code 100 and no preselection,
        // passing a callback built around this activity to receive the outcome.
        ContactPickerActivity.startPicker(this, ContactType.NOT_BLOCKED, null, 100, false, false, new androidx.camera.camera2.internal.g_2(this, 7));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BlockedContactActivityBinding activityBlockedContactBinding = (BlockedContactActivityBinding) DataBindingUtil.setContentView(this, R.layout.activity_blocked_contact);
        ToolbarHelper.setupToolbar(this, getString(R.string.blockedContacts), true);
        ContactListFragment fragment = ContactListFragment.newInstance(ContactType.BLOCKED);
        this.contactListFragment = fragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace rather than add means the holder ever holds only this one fragment, which is
        // tagged "ContactPickerListFragment" and kept in contactListFragment for later access.
        transaction.replace(R.id.blockedContactHolder, fragment, "ContactPickerListFragment");
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem items) {
        // Returns true whatever the superclass returns, so every menu item is reported as handled.
        super.onOptionsItemSelected(items);
        return true;
    }
}

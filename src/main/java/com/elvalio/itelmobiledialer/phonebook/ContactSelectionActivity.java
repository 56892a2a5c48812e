/*
 * Runs a contact picker whose options come from optional launch Intent extras read in onCreate and
 * are handed on as arguments to a ContactSelectionFragment. That fragment reports picks back
 * through the ContactPickHost callbacks, which add to or remove from selectedContacts and refresh
 * a horizontal strip of chosen contacts. setResultAndFinish returns the list to the caller under
 * "KEY_RESULT". In single-selection mode the first pick ends the activity. Otherwise the floating
 * action button confirms. The callbacks use selectedList, chosenContactsText, fabButton and
 * contactFragment without null checks, so onCreate must have bound them first.
 */
package com.elvalio.itelmobiledialer.phonebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.entities.Contact;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.dialer.ContactSelectionFragment;
import com.elvalio.itelmobiledialer.types.ContactType;

import adapters.SelectedContactsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contacts.ContactPickHost;

public class ContactSelectionActivity extends BaseActivity implements ContactPickHost {

    /**
     * Numerically equal to Activity.RESULT_CANCELED, which is 0.
     */
    public static final int NO_RESULT = 0;
    /**
     * Holds the picked contacts in pick order; the adapter and getSelectedContacts are given this
     * same instance rather than a copy.
     */
    public final ArrayList selectedContacts = new ArrayList();
    public SelectedContactsAdapter selectedAdapter;
    public RecyclerView selectedList;
    public TextView chosenContactsText;
    public FloatingActionButton fabButton;
    public ContactSelectionFragment contactFragment;
    public String title;
    
    // For customising the contact selection activity according to caller's need.
    public ContactType contactType = ContactType.APP;
    /**
     * When true, the first contact added completes the selection, and the chosen strip and button
     * are never revealed.
     */
    public boolean singleSelection = false;
    public boolean hideCallIcons = true;
    /**
     * Filled from a string array extra; Arrays.asList gives a fixed-size list backed by that
     * array.
     */
    public List exceptionContacts = null; // contacts to leave out of the list
    public int fabDrawableId = R.drawable.ic_check; // the icon of the floating action button

    /**
     * Hides the chosen strip, its label and the button; called at the end of onCreate and when the
     * last selected contact is removed.
     */
    public final void hideChosenViews() {
        selectedList.setVisibility(View.GONE);
        chosenContactsText.setVisibility(View.GONE);
        fabButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.standard_48));
        params.setMargins(0, 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    @Override
    public final void onContactAdded(Contact contact) {
        // The size is checked before the add, so 0 here means this is the first pick and the
        // chosen views must now appear.
        if (selectedContacts.size() == 0) {
            if (!singleSelection) {
                selectedList.setVisibility(View.VISIBLE);
                chosenContactsText.setVisibility(View.VISIBLE);
                fabButton.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.standard_48));

            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.appButtonHeight));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        selectedContacts.add(contact);

        if (selectedAdapter != null) {
            selectedAdapter.setContacts(selectedContacts);
        }

        // A single-selection pick returns at once, with a one-element list as the result.
        if (singleSelection) {
            setResultAndFinish();
        }
    }

    @Override
    public final void onContactRemoved(Contact contact) {
        // Checked before removal, so a size of 1 means this removal empties the list and the
        // chosen views are hidden again.
        if (selectedContacts.size() == 1) {
            hideChosenViews();
        }

        selectedContacts.remove(contact);

        if (selectedAdapter != null) {
            selectedAdapter.setContacts(selectedContacts);
        }

        // Redraws the main contact list so the fragment can update its marks for the contact just
        // removed.
        if (contactFragment.contactAdapter != null) {
            contactFragment.contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final ArrayList getSelectedContacts() {
        // Returns the live list, so changes made through it show up in the strip and in the
        // returned result.
        return selectedContacts;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_selection);

        Intent intent = getIntent();

        // Each option is read only when its extra is present; otherwise the field keeps its
        // declared default.
        if(intent.hasExtra("KEY_CONTACT_TYPE")){
            contactType = (ContactType) intent.getSerializableExtra("KEY_CONTACT_TYPE");
        }

        if(intent.hasExtra("KEY_EXCEPTION_CONTACTS")){
            exceptionContacts = Arrays.asList(intent.getStringArrayExtra("KEY_EXCEPTION_CONTACTS"));
        }

        if(intent.hasExtra("KEY_FAB_DRAWABLE_ID")){
            fabDrawableId = intent.getIntExtra("KEY_FAB_DRAWABLE_ID", R.drawable.ic_check);
        }

        if(intent.hasExtra("KEY_HIDE_CALL_ICONS")){
            hideCallIcons = intent.getBooleanExtra("KEY_HIDE_CALL_ICONS", true);
        }

        if(intent.hasExtra("KEY_SINGLE_SELECTION")){
            singleSelection = intent.getBooleanExtra("KEY_SINGLE_SELECTION", false);
        }

        if(intent.hasExtra("KEY_TITLE")){
            title = intent.getStringExtra("KEY_TITLE");
        } else {
            title = Supplier.getString(R.string.selectContacts);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        selectedList = (RecyclerView) findViewById(R.id.rvSelectedPeople);

        fabButton = (FloatingActionButton) findViewById(R.id.fab);

        // In multi-selection mode the button confirms, using the caller's icon or ic_check by
        // default.
        if(singleSelection){
            fabButton.setVisibility(View.GONE);
        } else {
            fabButton.setVisibility(View.VISIBLE);
            fabButton.setImageResource(fabDrawableId);
            fabButton.setOnClickListener(v -> setResultAndFinish());
        }

        LinearLayoutManager manager;

        manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        selectedList.setLayoutManager(manager);
        selectedAdapter = new SelectedContactsAdapter(this, this, 0);
        selectedList.setAdapter(selectedAdapter);

        chosenContactsText = (TextView) findViewById(R.id.tv_chosen_contacts);

        // The strip starts hidden until the first pick.
        selectedList.setVisibility(View.GONE);

        // Launching first fragment; each screen gets its own, which the shared field then holds.
        ContactSelectionFragment.instance = new ContactSelectionFragment();
        // singleSelection is passed as KEY_HIDE_TICK_MARK, so single mode shows no check marks.
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_CONTACT_TYPE", contactType);
        arguments.putBoolean("KEY_HIDE_TICK_MARK", singleSelection);
        arguments.putBoolean("KEY_HIDE_CALL_ICONS", hideCallIcons);
        if (exceptionContacts != null) {
            // Converts the exception list back into the String[] form it arrived in.
            arguments.putStringArray("KEY_EXCEPTION_CONTACTS",
                    (String[]) exceptionContacts.toArray(new String[exceptionContacts.size()]));
        }
        arguments.putBoolean("KEY_IS_FOR_BLOCKING_LIST", false);
        ContactSelectionFragment.instance.setArguments(arguments);
        // The static field and contactFragment refer to the same fragment, so onContactRemoved can
        // reach its adapter.
        contactFragment = ContactSelectionFragment.instance;

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.contactListHolder, contactFragment, "ContactsForInviteFriendsFragmentTag");
        fragmentTransaction.commit();

        // Runs last, so the button made visible above stays hidden until onContactAdded reveals it
        // on the first pick.
        hideChosenViews();
    }

    public final void setResultAndFinish() {
        final Intent result = new Intent();

        ArrayList idList = selectedContacts;
        // An empty selection returns code 0 with no KEY_RESULT extra; one or more contacts return
        // RESULT_OK with the list attached as a serializable extra.
        if (idList.size() > 0) {
            result.putExtra("KEY_RESULT", idList);
            setResult(Activity.RESULT_OK, result);
        } else {
            setResult(NO_RESULT, result);
        }

        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            // Up navigation cancels, finishes, then still falls through to the superclass handler.
            case android.R.id.home:
                final Intent result = new Intent();
                setResult(Activity.RESULT_CANCELED, result);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen for any reason ends it; if no result was set, the caller receives the
        // platform default, RESULT_CANCELED with no data.
        finish();
    }
}

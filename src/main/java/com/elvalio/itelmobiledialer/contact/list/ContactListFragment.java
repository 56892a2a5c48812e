/*
 * Shows paged contacts of one ContactType in a RecyclerView and runs the query again whenever the
 * dashboard's contact search text changes. onCreate reads the type and the picker flag from the
 * arguments, onCreateView builds the adapters, and onViewCreated runs the first loadData. Each
 * loadData removes the observer of the previous query before it observes a new one. binding is
 * cleared in onDestroyView, so loadData and updateEmptyView do nothing while no view exists.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.elvalio.itelmobiledialer.contact.list.adapter.ContactListAdapter;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.types.ContactType;

import app.databinding.ContactListFragmentBinding;

import kotlin.Unit;

import search.BaseSearchFragment;

import timber.log.Timber;

/**
 * The contact list: the contacts of the app's database of one kind (all of them by default),
 * filtered by the dashboard's contact search, in pages ordered by name. With list_type_key 1 it is
 * a picker's list: a tap picks or drops the contact, and the picker (ContactPickerState's
 * selection listener) is told.
 */
public class ContactListFragment extends BaseSearchFragment {
    /**
     * The argument key under which newInstance stores the ContactType that onCreate reads back.
     */
    private static final String CONTACT_TYPE_KEY = "contact_type_key";
    /**
     * Number of contact rows the Pager loads per page.
     */
    private static final int PAGE_SIZE = 30;

    /** The dashboard's contact page, kept across dashboard instances. */
    public static ContactListFragment instance;

    public ContactListFragmentBinding binding;
    public ContactListAdapter adapter;
    public ContactType contactType = ContactType.ALL;
    /**
     * The current query's LiveData, kept so that its observers can be removed before a new query
     * replaces it.
     */
    private LiveData<PagingData<QueryContactListItem>> pagedData;
    /**
     * True when the list_type_key argument is 1; loadData then asks pickerModel to search instead
     * of building a Pager.
     */
    private boolean picking;
    /**
     * Set in onCreateView only when picking is true, which is the only case in which loadData uses
     * it.
     */
    private forwarding.ContactsViewModel pickerModel;

    public static ContactListFragment newInstance(ContactType contactType) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTACT_TYPE_KEY, contactType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no stored type, contactType keeps its default ContactType.ALL.
        if (getArguments() != null && getArguments().getSerializable(CONTACT_TYPE_KEY) != null) {
            contactType = (ContactType) getArguments().getSerializable(CONTACT_TYPE_KEY);
        }
        // getInt gives 0 for an absent key, so a fragment without list_type_key shows a normal
        // list.
        picking = getArguments() != null && getArguments().getInt("list_type_key") == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContactListFragmentBinding.inflate(inflater, container, false);
        adapter = new ContactListAdapter(contactType);
        // Each page update refreshes the empty view; returning Unit.INSTANCE fulfils the Kotlin
        // function type the listener expects.
        adapter.addOnPagesUpdatedListener(() -> {
            updateEmptyView();
            return Unit.INSTANCE;
        });
        binding.recyclerView.setAdapter(adapter);
        if (picking) {
            // Each tap passes the row's item to ContactPickerState's selection listener, which
            // holds the picks.
            forwarding.RecipientListAdapter picker = new forwarding.RecipientListAdapter(item -> contactpicker.ContactPickerState.selectionListener.updateSelection(item), false);
            binding.recyclerView.setAdapter(picker);
            // Scoped to this fragment, so the same view model comes back when the view is created
            // again.
            pickerModel = new androidx.lifecycle.ViewModelProvider(this).get(forwarding.ContactsViewModel.class);
            // The picker's rows come from the view model's contacts, observed only while the view
            // lives.
            pickerModel.contacts.observe(getViewLifecycleOwner(), picker::setItems);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first query waits until the view exists, because loadData returns early while
        // binding is null.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The old query's observers were bound to the destroyed view's lifecycle, so the next
        // view's first loadData starts with nothing to remove.
        pagedData = null;
        binding = null;
        super.onDestroyView();
    }

    /** Runs the contact query anew with the current search and shows its pages. */
    @Override
    public void loadData() {
        // A search that arrives while no view exists is kept in currentSearchString and used by
        // loadData in onViewCreated.
        if (binding == null) {
            return;
        }
        if (picking) {
            pickerModel.search(currentSearchString);
            return;
        }
        if (pagedData != null) {
            // Without this the old query would keep submitting its pages into the same adapter as
            // the new one.
            pagedData.removeObservers(getViewLifecycleOwner());
        }
        Pager<Integer, QueryContactListItem> pager = new Pager<>(new PagingConfig(PAGE_SIZE),
                new FilteredContactItems(currentSearchString, contactType, null));
        // cachedIn keeps the loaded pages in the view's lifecycle scope, so an observer that
        // attaches later gets them without a fresh load.
        pagedData = PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), getViewLifecycleOwner().getLifecycle());
        pagedData.observe(getViewLifecycleOwner(), data -> adapter.submitData(getViewLifecycleOwner().getLifecycle(), data));
    }

    @Override
    public void performSearch(SearchEvent searchEvent, String searchText) {
        // Other kinds of search and a repeat of the previous text are ignored: a second "an" after
        // "an" runs no query.
        if (searchEvent != SearchEvent.CONTACT_SEARCH || oldSearchString.equals(searchText)) {
            return;
        }
        currentSearchString = searchText;
        // Remembering the text lets the next identical search be skipped by the check above.
        oldSearchString = currentSearchString;
        Timber.i("Dashboard Search : Contact List perform search %s", currentSearchString);
        loadData();
    }

    /**
     * The empty view shows while the list has no rows, saying that no contact was found, or, while
     * a search is on, that nothing matched it.
     */
    private void updateEmptyView() {
        if (binding == null) {
            return;
        }
        // getItemCount counts the rows that the contact adapter has loaded.
        if (adapter.getItemCount() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.setEmptyTitle(getString(R.string.no_contact_found));
            // Without search text no description is set, so the title stands alone.
            binding.emptyView.setEmptyDesc(TextUtils.isEmpty(currentSearchString) ? null : getString(R.string.empty_search_list));
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }
}

package com.elvalio.itelmobiledialer.contact.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;

/**
 * Builds the paged lists of the dashboard tabs as LiveData, cached in the view model that shows
 * them, so that a new observer gets the pages already loaded.
 */
public final class ContactListProvider {
    private static final int PAGE_SIZE = 20;

    private ContactListProvider() {
    }

    /** The call log filtered by searchFilter: all calls, or missed calls only; grouped or not. */
    public static LiveData<PagingData<QueryItemCallLogListAsGroup>> create(String searchFilter, ViewModel viewModel, boolean isMissedCall, boolean shouldGroupCalls) {
        Pager<Integer, QueryItemCallLogListAsGroup> pager = new Pager<>(new PagingConfig(PAGE_SIZE),
                new FilteredCallLogItems(searchFilter, isMissedCall, shouldGroupCalls));
        return PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), viewModel);
    }
}

package com.elvalio.itelmobiledialer.jetPackHelpers.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Base of the view models behind the dashboard's searchable lists. filter() sets the search filter
 * as a LIKE pattern ("%text%", "%%" for the whole list); pagedData follows it through
 * prepareFilteredData, which each list supplies.
 */
public abstract class JetPackViewModel extends ViewModel {
    /** The current LIKE pattern of the list. */
    public final MutableLiveData<String> searchFilterLiveData = new MutableLiveData<>();
    /** The number of rows that the list's last loaded page held. */
    public final MutableLiveData<Integer> totalCount = new MutableLiveData<>(0);

    protected LiveData pagedData = Transformations.switchMap(searchFilterLiveData, filter -> prepareFilteredData(filter));

    /** The list's data for one LIKE pattern. */
    public abstract LiveData prepareFilteredData(String filterString);

    public LiveData getPagedData() {
        return pagedData;
    }

    /** Filters the list by the given text; null or empty shows the whole list. */
    public void filter(String searchText) {
        searchFilterLiveData.setValue("%" + (searchText == null ? "" : searchText) + "%");
    }
}

package search;

import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;

/**
 * A page that filters its list by the dashboard's search query.
 */
public interface SearchListener {
    void performSearch(SearchEvent searchEvent, String searchText);
}

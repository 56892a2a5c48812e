package search;

import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dashboard's current search: the query typed in the toolbar search view, the kind of search
 * the shown page takes, and the pages that listen for it.
 */
public final class SearchBus {
    public static String query = "";
    public static SearchEvent event;
    public static final List<SearchListener> listeners = new CopyOnWriteArrayList<>();

    private SearchBus() {
    }
}

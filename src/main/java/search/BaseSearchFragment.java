package search;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

/**
 * A dashboard page whose list follows the dashboard's search: while it exists it listens on
 * SearchBus, and performSearch stores the query and reloads through loadData().
 */
public abstract class BaseSearchFragment extends Fragment implements SearchListener {
    /** The query the list is filtered by now; empty for the whole list. */
    public String currentSearchString = "";
    /** The query of the last search handled, so that a repeated query is not run again. */
    public String oldSearchString = "";

    /** Loads or refilters the list by currentSearchString. */
    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchBus.listeners.add(this);
    }

    @Override
    public void onDestroy() {
        SearchBus.listeners.remove(this);
        super.onDestroy();
    }
}

/*
 * Holds the directory search layout's empty view, progress bar and result list, plus the adapter
 * variable that a concrete subclass binds through setAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.directorysearch.SearchItemRecyclerViewAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class DirectorySearchBinding extends ViewDataBinding {

    public final EmptyView emptyView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public SearchItemRecyclerViewAdapter adapter;


    public DirectorySearchBinding(Object _bindingComponent, View _root, EmptyView emptyView, ProgressBar progressBar, RecyclerView recyclerView) {
        // The 0 tells the data binding base class that this layout observes no LiveData or
        // observable fields, so no change tracking is set up.
        super(_bindingComponent, _root, 0);
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(SearchItemRecyclerViewAdapter adapter);
}

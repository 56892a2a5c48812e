/*
 * Holds the views of the directory search page and creates them from
 * fragment_directory_search_list. inflate builds the view tree and hands it to bind, which looks
 * up each child by id and passes the results to the constructor. getRoot then returns the inflated
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nurutalk.app.R;

/**
 * View binding of the directory search page (fragment_directory_search_list): the search field and
 * its button, the result list, the loader and the "no contact found" section with its text.
 */
public final class FragmentDirectorySearchListBinding implements ViewBinding {

    public final View rootView;
    public final EditText search;
    public final ImageView searchButton;
    public final RecyclerView list;
    public final ProgressBar loader;
    public final View noContactFoundSection;
    public final TextView tvEmptyListDescription;

    public FragmentDirectorySearchListBinding(View rootView, EditText search, ImageView searchButton, RecyclerView list,
                                              ProgressBar loader, View noContactFoundSection, TextView tvEmptyListDescription) {
        this.rootView = rootView;
        this.search = search;
        this.searchButton = searchButton;
        this.list = list;
        this.loader = loader;
        this.noContactFoundSection = noContactFoundSection;
        this.tvEmptyListDescription = tvEmptyListDescription;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentDirectorySearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // and bind needs that root for its lookups; attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_directory_search_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDirectorySearchListBinding bind(View root) {
        // Each field is found by id under root with no check, so an id absent from the layout
        // leaves that field null.
        return new FragmentDirectorySearchListBinding(root, root.findViewById(R.id.search), root.findViewById(R.id.searchButton),
                root.findViewById(R.id.list), root.findViewById(R.id.loader), root.findViewById(R.id.noContactFoundSection),
                root.findViewById(R.id.tvEmptyListDescription));
    }
}

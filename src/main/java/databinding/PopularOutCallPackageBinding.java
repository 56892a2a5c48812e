/*
 * Holds the views of the popular out-call packages screen: a country code picker and an expandable
 * package list. inflate builds popular_out_call_package and passes the root to bind, which finds
 * both children by id for the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;

/**
 * View binding of the popular out-call packages screen (popular_out_call_package): the country code
 * picker and the package list.
 */
public final class PopularOutCallPackageBinding implements ViewBinding {

    public final View rootView;
    public final CountryCodePicker countryCodePicker;
    public final ExpandableListView packageList;

    public PopularOutCallPackageBinding(View rootView, CountryCodePicker countryCodePicker, ExpandableListView packageList) {
        this.rootView = rootView;
        this.countryCodePicker = countryCodePicker;
        this.packageList = packageList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static PopularOutCallPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater returns the layout's root, not the parent. Attaching is
        // then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.popular_out_call_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopularOutCallPackageBinding bind(View root) {
        return new PopularOutCallPackageBinding(root, root.findViewById(R.id.countryCodePicker),
                root.findViewById(R.id.packageList));
    }
}

/*
 * Typed holder for the popular out-call package layout: inflate builds the view tree without
 * attaching it, adds it to the parent if asked, and passes it to bind, which looks up the country
 * code picker by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;

/** View binding of the popular out-call packages screen (popular_out_call_package): the country code picker. */
public final class PopularOutCallPackageBinding implements ViewBinding {

    public final View rootView;
    public final CountryCodePicker countryCodePicker;

    public PopularOutCallPackageBinding(View rootView, CountryCodePicker countryCodePicker) {
        this.rootView = rootView;
        this.countryCodePicker = countryCodePicker;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static PopularOutCallPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popular_out_call_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopularOutCallPackageBinding bind(View root) {
        // Finds the picker under the root; it is null when the layout has no view with that id.
        return new PopularOutCallPackageBinding(root, root.findViewById(R.id.countryCodePicker));
    }
}

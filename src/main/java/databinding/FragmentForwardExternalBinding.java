/*
 * Holds the layout root and its country code picker; inflate builds the view tree and hands it to
 * bind, which looks the picker up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;

/** View binding of the roaming screen that forwards calls to an external number (fragment_forward_external): the country code picker. */
public final class FragmentForwardExternalBinding implements ViewBinding {

    public final View rootView;
    public final CountryCodePicker countryCodePicker;

    public FragmentForwardExternalBinding(View rootView, CountryCodePicker countryCodePicker) {
        this.rootView = rootView;
        this.countryCodePicker = countryCodePicker;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentForwardExternalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; the root is added by hand
        // when asked, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_forward_external, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentForwardExternalBinding bind(View root) {
        // The picker is null if the layout has no view with this id.
        return new FragmentForwardExternalBinding(root, root.findViewById(R.id.countryCodePicker));
    }
}

/*
 * Gives typed access to the add-DID country layout: inflate creates the view tree and passes it to
 * bind, which finds the country code picker by id and stores both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;

/** View binding of the add-DID screen's country step (fragment_new_did): the country code picker. */
public final class FragmentNewDidBinding implements ViewBinding {

    public final View rootView;
    public final CountryCodePicker countryCodePicker;

    public FragmentNewDidBinding(View rootView, CountryCodePicker countryCodePicker) {
        this.rootView = rootView;
        this.countryCodePicker = countryCodePicker;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentNewDidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; when attachToParent is true the root is
        // added to it afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_new_did, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewDidBinding bind(View root) {
        return new FragmentNewDidBinding(root, root.findViewById(R.id.countryCodePicker));
    }
}

package kp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The detail page of the country tapped in CountryListFragment, which hands its name over as the
 * argument "COUNTRY_NAME"; it shows that name.
 */
public class CountryDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(inflater.getContext());
        Bundle arguments = getArguments();
        name.setText(arguments != null ? arguments.getString("COUNTRY_NAME") : null);
        return name;
    }
}

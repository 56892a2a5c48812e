package vi;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.solnetro.base.util.Country;

import java.util.List;

/**
 * The rows of CountryListFragment: one country a row, by name, in the order of the list given,
 * so that a row's position indexes that list.
 */
public class CountryAdapter extends ArrayAdapter<Country> {
    public CountryAdapter(Fragment fragment, Context context, List<Country> countries) {
        super(context, android.R.layout.simple_list_item_1, countries);
    }
}

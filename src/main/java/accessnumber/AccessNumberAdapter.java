/*
 * Feeds a list view with access numbers and keeps its check mark in step with the activity's
 * accessNumber field. getView reuses or inflates a row, fills in the number and a place text, and
 * shows the check only on the row whose number equals activity.accessNumber. A tap writes the
 * number to the "access" preference and to that field. It then redraws every row so the check
 * moves, and has the activity refresh its input field.
 */
package accessnumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui2.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.accessNumberCallerId.AccessNumber;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.List;

/**
 * The access numbers of the access number with caller id screen (case 0): each row shows the
 * number and its place, the stored access number with a check; a row tapped becomes the stored
 * access number (the "access" preference).
 */
public final class AccessNumberAdapter extends BaseAdapter {
    private final Context context;
    private final AccessNumberWithCallerIdSettingsActivity activity;
    private final List<AccessNumber> numbers;

    /**
     * Any mode other than 0 is refused here, so no adapter object exists for other cases.
     */
    public AccessNumberAdapter(Context context, AccessNumberWithCallerIdSettingsActivity activity, List<AccessNumber> numbers, int mode) {
        if (mode != 0) {
            throw new IllegalArgumentException("no access number list for case " + mode);
        }
        this.context = context;
        this.activity = activity;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public AccessNumber getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.access_number_list_single_item, parent, false).getRoot();
        AccessNumber number = numbers.get(position);
        ((TextView) row.findViewById(R.id.tvAccessNumber)).setText(number.number);
        // The place joins city, state and country with ", " and skips empty parts. City "Dhaka",
        // state "" and country "BD" give "Dhaka, BD". An empty city with state "X" gives "X", with
        // no leading comma.
        StringBuilder place = new StringBuilder(number.city);
        for (String part : new String[]{number.state, number.country}) {
            if (!part.isEmpty()) place.append(place.length() > 0 ? ", " : "").append(part);
        }
        ((TextView) row.findViewById(R.id.tvAccessNumberPlace)).setText(place);
        row.findViewById(R.id.ivAccessNumberSelected).setVisibility(
                number.number.equals(activity.accessNumber) ? View.VISIBLE : View.INVISIBLE);
        // The field is set before notifyDataSetChanged because getView compares each row against
        // activity.accessNumber to place the check.
        row.setOnClickListener(v -> {
            PreferenceDataManager.quickPut("access", number.number);
            activity.accessNumber = number.number;
            notifyDataSetChanged();
            activity.updateAccessNumberInput();
        });
        return row;
    }
}

package ih;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * Asks how long to mute a contact. The choice is stored as an expiry time in milliseconds under
 * ringMuteKey, and notificationMuteKey is set to true; picking nothing leaves both untouched.
 */
public class MuteDialog extends Dialog {

    /** The choices in the order of the list: 1 hour, 1 day, 1 week, 1 year. */
    private static final long[] DURATIONS = {3600000L, 86400000L, 604800000L, 31536000000L};

    public MuteDialog(Activity activity, String ringMuteKey, String notificationMuteKey) {
        super(activity);
        setTitle(R.string.mute_for);
        String[] items = {activity.getString(R.string.one_hour), activity.getString(R.string.one_day),
                activity.getString(R.string.one_week), activity.getString(R.string.mute_one_year)};
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            PreferenceDataManager.quickPut(ringMuteKey, System.currentTimeMillis() + DURATIONS[position]);
            PreferenceDataManager.quickPut(notificationMuteKey, true);
            dismiss();
        });
        setContentView(list);
    }
}

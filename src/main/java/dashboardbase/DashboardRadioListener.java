package dashboardbase;

import android.app.Activity;
import android.widget.RadioGroup;

import timber.log.Timber;

/**
 * Follows the dashboard choice on the dashboard screen (kind 0, the screen's default index): each
 * checked choice, the initial one included, goes to the log. The choice itself is read when
 * "apply" is pressed.
 */
public final class DashboardRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final Activity activity;
    public final int kind;

    public DashboardRadioListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (kind == 0 && checkedId != -1) {
            Timber.d("dashboard choice: %s", activity.getResources().getResourceEntryName(checkedId));
        }
    }
}

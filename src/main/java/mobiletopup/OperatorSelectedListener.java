package mobiletopup;

import android.view.View;
import android.widget.AdapterView;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

import java.lang.ref.WeakReference;

/**
 * Listens to the operator choice of the mobile top-up screen: the screen keeps the chosen index
 * and the operator's name goes to the background request for its amounts. The screen is held weakly, so a closed screen does
 * not stay in memory and its late choices are dropped.
 */
public final class OperatorSelectedListener implements AdapterView.OnItemSelectedListener {

    private final WeakReference<MobileTopUpActivity> activityRef;

    public OperatorSelectedListener(MobileTopUpActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** The screen, or null once it is gone. */
    public MobileTopUpActivity getActivity() {
        return activityRef.get();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MobileTopUpActivity activity = getActivity();
        if (activity != null) {
            activity.selectedIndex = position;
        }
        Object item = parent.getItemAtPosition(position);
        if (item != null) {
            Executor.ex(new SwitchRunnable(2, this, item.toString()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

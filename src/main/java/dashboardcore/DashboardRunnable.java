package dashboardcore;

import android.view.View;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;

/**
 * The running call's bar of SaluteCybTelDashboardActivity (runningCallIndicator, holding its
 * binding's callInfo), run on the main thread. 0: the call's status says it ended; 2: a duration
 * came while no call runs any more; 3: the call ended. Each hides the bar and clears its duration,
 * so no old time shows with the next call. (While a call runs, onResume shows the bar and
 * SwitchRunnable 8 its call info with the duration.)
 */
public final class DashboardRunnable implements Runnable {
    public final SaluteCybTelDashboardActivity activity;
    public final int kind;

    public DashboardRunnable(SaluteCybTelDashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 2:
            case 3:
                activity.findViewById(R.id.runningCallIndicator).setVisibility(View.GONE);
                activity.binding.callInfo.callInfoLayout.setVisibility(View.GONE);
                activity.binding.callInfo.callDurationText.setText("");
                break;
            default:
                break;
        }
    }
}

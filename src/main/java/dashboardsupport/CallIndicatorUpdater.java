package dashboardsupport;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData;

import callstate.CallStateHolder;

/**
 * The running call's bar on the other versions' dashboards (views runningCallIndicator and
 * tvCallDuration), run on the main thread. 0: a call's duration (the event's data) is shown while
 * the call runs. 1: the call ended, so the bar is hidden and its duration cleared.
 */
public final class CallIndicatorUpdater implements Runnable {
    public final Activity activity;
    public final int kind;
    public final CallEventData data;

    public CallIndicatorUpdater(Activity activity, int kind, CallEventData data) {
        this.activity = activity;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        View indicator = activity.findViewById(R.id.runningCallIndicator);
        TextView durationText = activity.findViewById(R.id.tvCallDuration);
        if (kind == 0) {
            if (durationText != null && data instanceof CallEventDurationData && CallStateHolder.isCallActive()) {
                durationText.setText(((CallEventDurationData) data).getDuration());
            }
        } else if (kind == 1) {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
            if (durationText != null) {
                durationText.setText("");
            }
        }
    }
}

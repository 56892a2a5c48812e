package calllog;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity;

/**
 * Hands each new page set of a full call log to the screen's adapter. Source 0 is a number's log,
 * 1 a group's; both pages hold CallLogItem rows.
 */
public final class CallLogObserver implements Observer<Object> {
    private final UserWiseFullCallLogActivity activity;
    private final int source;

    public CallLogObserver(UserWiseFullCallLogActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object pagingData) {
        activity.callLogAdapter.submitData(activity.getLifecycle(), (PagingData<CallLogItem>) pagingData);
    }
}

package callerid;

import androidx.lifecycle.Observer;

import com.solnetro.base.data.model.did.DIDV3;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;

import java.util.List;

/**
 * Feeds the caller ID screen. Type 0: the active DIDs become the list. Type 1: the caller ID in
 * use changed, so the screen and the list's check follow it.
 */
public final class CallerIdObserver implements Observer<Object> {

    private final CallerIDSelectionActivity activity;
    private final int type;

    public CallerIdObserver(CallerIDSelectionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (type == 0) {
            activity.callerIdAdapter.setItems((List<DIDV3>) value);
        } else {
            String callerId = (String) value;
            activity.currentCallerId = callerId == null ? "" : callerId;
            activity.callerIdAdapter.setCurrentCallerId(activity.currentCallerId);
        }
    }
}

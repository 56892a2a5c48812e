/*
 * Takes the result of a caller id fetch and posts all UI work to the activity's handler, so it
 * runs on that handler's thread whichever thread calls back. Loading is hidden in every case. An
 * error shows its message as a toast. Otherwise the first id goes into the caller id field, and a
 * null or empty list leaves that field as it was.
 */
package accessnumber;

import android.widget.EditText;

import com.elvalio.itelmobiledialer.ui2.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.accessNumberCallerId.CallerIdFetchListener;
import com.solnetro.base.util.I;

import java.util.ArrayList;

/** Shows the caller id that CallerIdApi.get fetched on the access number with caller id screen. */
public final class AccessNumberCallerIdCallback implements CallerIdFetchListener {
    private final AccessNumberWithCallerIdSettingsActivity activity;

    public AccessNumberCallerIdCallback(AccessNumberWithCallerIdSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFetchCallerId(Exception error, ArrayList callerIds) {
        activity.handler.post(() -> {
            activity.hideLoading();
            if (error != null) {
                I.toast(error.getMessage());
            } else if (callerIds != null && !callerIds.isEmpty()) {
                ((EditText) activity.findViewById(R.id.etCallerId)).setText(String.valueOf(callerIds.get(0)));
            }
        });
    }
}

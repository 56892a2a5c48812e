package permission;

import android.content.DialogInterface;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;

/**
 * The answer to the caller ID confirmation, chosen by kind. Kind 1 ("yes"): the chosen number
 * becomes the caller ID of paid calls and the screen shows it.
 */
public final class CallerIdConfirmListener implements DialogInterface.OnClickListener {

    private final CallerIDSelectionActivity activity;
    private final int kind;
    private final String callerId;
    private final String name;

    public CallerIdConfirmListener(CallerIDSelectionActivity activity, int kind, String callerId, String name) {
        this.activity = activity;
        this.kind = kind;
        this.callerId = callerId;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            PreferenceDataManager.setUserPhoneNo(callerId);
            activity.callerIdViewModel.callerIdLiveData.setValue(callerId);
            ToastHelper.toast(activity.getString(R.string.caller_id_changed, callerId));
        }
    }
}

package calloptions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.settings.AppFlags2;
import app.util3.AppUtils;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.util.CallUtil;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * A row of the dial pad's call-options sheet. which is the row: 0 the app number, 1 the SIM number,
 * 2 a paid call (the same rows as the account screen's call options). The sheet is closed after.
 */
public final class CallOptionClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;
    private final String number;
    private final int which;

    public CallOptionClickListener(Dialog dialog, Activity activity, String number, int which) {
        this.dialog = dialog;
        this.activity = activity;
        this.number = number;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                CallUtil.callFromAppNumber(activity, number);
                break;
            case 1:
                CallUtil.callFromSimNumber(activity, number);
                break;
            default:
                // A paid call needs client signup status 1 when NID verification is required.
                if (!AppFlags2.nidVerificationRequired || PreferenceDataManager.getClientSignupStatus() == 1) {
                    CallUtil.callFromPaidNumber(activity, number);
                } else {
                    AppUtils.showErrorDialog(activity, activity.getString(R.string.nid_alert_for_paid_calls));
                }
                break;
        }
        dialog.dismiss();
    }
}

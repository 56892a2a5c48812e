package mobiletopup;

import android.app.ProgressDialog;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

/**
 * Runs on the main thread when an operator has been chosen: the shared top-up dialog is replaced
 * by a wait dialog that stays until the amounts (or a failure) arrive.
 */
public final class OperatorSelectedUiTask implements Runnable {

    private final MobileTopUpActivity activity;
    private final OperatorSelectedListener owner;

    public OperatorSelectedUiTask(MobileTopUpActivity activity, OperatorSelectedListener owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Nothing is shown for a screen that is already closing.
        if (activity.isFinishing() || owner.getActivity() == null) {
            return;
        }
        if (Connector.dialog != null) {
            Connector.dialog.dismiss();
        }
        Connector.dialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait));
        Connector.dialog.setCancelable(true);
    }
}

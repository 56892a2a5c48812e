package mobiletopup;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

/**
 * A main-thread step of the mobile top-up screen, chosen by code. Code 5: the top-up server
 * could not be reached, so the wait dialog closes and the user is told.
 */
public final class TopUpUiTask implements Runnable {

    public static final int NOT_CONNECTED = 5;

    private final MobileTopUpActivity activity;
    private final int code;

    public TopUpUiTask(MobileTopUpActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == NOT_CONNECTED) {
            if (Connector.dialog != null) {
                Connector.dialog.dismiss();
            }
            if (!activity.isFinishing()) {
                ToastHelper.toast(activity.getString(R.string.not_connected_to_server));
            }
        }
    }
}
